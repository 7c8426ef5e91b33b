/*
 * Shows or hides the season change section of the EditMain screen when seasonChangeCheck is
 * clicked, and relabels the switch with on/off strings. When it is on, the winter and summer
 * output and feedback fields, the outdoor temperature delta, the uOption and sOption radios and
 * the setpoint field become visible, while the summer and winter radios are hidden. When it is
 * off, all of them are hidden. The listener holds no state; every view it touches belongs to
 * EditMain.
 */
package com.quanero.lyrademo;

import android.view.View;

class SeasonChangeSwitchClickListener implements View.OnClickListener {
    final EditMain editMain2;

    SeasonChangeSwitchClickListener(EditMain editMain2){
        this.editMain2=editMain2;
    }

    @Override
    public void onClick(View view) {
        //when the switch is on,
        //the season change fields are shown
            if (editMain2.seasonChangeCheck.isChecked()) {

                // The wiFi_acceso strings are reused as this switch's yes/no label.
                editMain2.seasonChangeCheck.setText(R.string.wiFi_acceso_si);

                // The invernoUscita, invernoUscita2, invernoFeedback, estateUscita, estateFeedback
                // and estateUscita2 fields shown here are the ones SaveClickListener passes to
                // insertHeatingSettings.
                editMain2.invernoUscitaTv.setVisibility(View.VISIBLE);
                editMain2.invernoUscita.setVisibility(View.VISIBLE);
                editMain2.barTv.setVisibility(View.VISIBLE);
                editMain2.invernoUscita2.setVisibility(View.VISIBLE);
                editMain2.bar2Tv.setVisibility(View.VISIBLE);
                editMain2.invernoFeedback.setVisibility(View.VISIBLE);
                editMain2.invernoUscita2Tv.setVisibility(View.VISIBLE);
                editMain2.estateUscita.setVisibility(View.VISIBLE);
                editMain2.estateUscitaTv.setVisibility(View.VISIBLE);
                editMain2.estateFeedback.setVisibility(View.VISIBLE);
                editMain2.estateFeedbackTv.setVisibility(View.VISIBLE);
                editMain2.estateUscita2.setVisibility(View.VISIBLE);

                editMain2.modeTemperatureTv.setVisibility(View.VISIBLE);
                editMain2.outdoorTemperatureTv.setVisibility(View.VISIBLE);
                editMain2.outdoorTemperatureDelta.setVisibility(View.VISIBLE);
                editMain2.seasonChange1Tv.setVisibility(View.VISIBLE);
                editMain2.uOption.setVisibility(View.VISIBLE);
                editMain2.seasonChange2Tv.setVisibility(View.VISIBLE);
                editMain2.sOption.setVisibility(View.VISIBLE);
                // summer and winter stay hidden in both branches, so this listener never shows
                // them; while the section is on, only uOption and sOption offer a choice.
                editMain2.summerTv.setVisibility(View.GONE);
                editMain2.summer.setVisibility(View.GONE);
                editMain2.winterTv.setVisibility(View.GONE);
                editMain2.winter.setVisibility(View.GONE);

                editMain2.modeChangeCommandTv.setVisibility(View.VISIBLE);
                // setpointEdit is hidden when the switch is off, yet SaveClickListener still
                // parses its text, so the hidden field must still hold a number for a save to go
                // through.
                editMain2.setpointTv.setVisibility(View.VISIBLE);
                editMain2.setpointEdit.setVisibility(View.VISIBLE);
            }

            //Otherwise, all these fields are hidden

            else {

                // Every view shown in the on branch is set to GONE here, so the section collapses
                // and leaves no reserved space in the layout.
                editMain2.seasonChangeCheck.setText(R.string.wiFi_acceso_no);
                editMain2.invernoUscitaTv.setVisibility(View.GONE);
                editMain2.invernoUscita.setVisibility(View.GONE);
                editMain2.barTv.setVisibility(View.GONE);
                editMain2.invernoUscita2.setVisibility(View.GONE);
                editMain2.bar2Tv.setVisibility(View.GONE);
                editMain2.invernoFeedback.setVisibility(View.GONE);
                editMain2.invernoUscita2Tv.setVisibility(View.GONE);
                editMain2.estateUscita.setVisibility(View.GONE);
                editMain2.estateUscitaTv.setVisibility(View.GONE);
                editMain2.estateFeedback.setVisibility(View.GONE);
                editMain2.estateFeedbackTv.setVisibility(View.GONE);
                editMain2.estateUscita2.setVisibility(View.GONE);

                editMain2.modeTemperatureTv.setVisibility(View.GONE);
                editMain2.outdoorTemperatureTv.setVisibility(View.GONE);
                editMain2.outdoorTemperatureDelta.setVisibility(View.GONE);
                editMain2.seasonChange1Tv.setVisibility(View.GONE);
                editMain2.uOption.setVisibility(View.GONE);
                editMain2.seasonChange2Tv.setVisibility(View.GONE);
                editMain2.sOption.setVisibility(View.GONE);
                editMain2.summerTv.setVisibility(View.GONE);
                editMain2.summer.setVisibility(View.GONE);
                editMain2.winterTv.setVisibility(View.GONE);
                editMain2.winter.setVisibility(View.GONE);

                editMain2.modeChangeCommandTv.setVisibility(View.GONE);
                editMain2.setpointTv.setVisibility(View.GONE);
                editMain2.setpointEdit.setVisibility(View.GONE);

            }

    }
}
