package com.quanero.lyrademo;

import android.view.View;

class WifiSwitchClickListener implements View.OnClickListener {
    final EditMain editMain2;

    WifiSwitchClickListener(EditMain editMain2){
        this.editMain2=editMain2;
    }

    /**
     * One switch governs the whole season change block: feedback fields, outdoor temperature,
     * change radios, mode command and setpoint.
     */
    @Override
    public void onClick(View view) {
        //when the switch is on,
        //the season change fields are shown
            if (editMain2.seasonChangeCheck.isChecked()) {

                editMain2.seasonChangeCheck.setText(R.string.wiFi_acceso_si);

                editMain2.climateLabel1.setVisibility(View.VISIBLE);
                editMain2.climateSeasonEdit.setVisibility(View.VISIBLE);
                editMain2.barLabel1.setVisibility(View.VISIBLE);
                editMain2.climateSeasonCommandEdit.setVisibility(View.VISIBLE);
                editMain2.barLabel2.setVisibility(View.VISIBLE);
                editMain2.indClimateSeasonEdit.setVisibility(View.VISIBLE);
                editMain2.climateLabel2.setVisibility(View.VISIBLE);
                editMain2.feedbackSeasonEdit.setVisibility(View.VISIBLE);
                editMain2.barLabel3.setVisibility(View.VISIBLE);
                editMain2.climateFeedbackSeasonEdit.setVisibility(View.VISIBLE);
                editMain2.barLabel4.setVisibility(View.VISIBLE);
                editMain2.indFeedbackSeasonEdit.setVisibility(View.VISIBLE);

                // With the switch on, the automatic season radios are shown.
                editMain2.seasonLabel.setVisibility(View.VISIBLE);
                editMain2.outdoorTempLabel.setVisibility(View.VISIBLE);
                editMain2.outdoorTempSeasonEdit.setVisibility(View.VISIBLE);
                editMain2.seasonChangeLabel1.setVisibility(View.VISIBLE);
                editMain2.seasonChangeRadio1.setVisibility(View.VISIBLE);
                editMain2.seasonChangeLabel2.setVisibility(View.VISIBLE);
                editMain2.seasonChangeRadio2.setVisibility(View.VISIBLE);
                // The manual summer and winter radios stay hidden in both branches, so only the
                // automatic season choice is offered here.
                editMain2.summerLabel.setVisibility(View.GONE);
                editMain2.summerRadio.setVisibility(View.GONE);
                editMain2.winterLabel.setVisibility(View.GONE);
                editMain2.winterRadio.setVisibility(View.GONE);

                // The setpoint field shown here is the one SaveClickListener parses into a double,
                // so when it is hidden it must still hold numeric text.
                editMain2.modeChangeCommandLabel.setVisibility(View.VISIBLE);
                editMain2.setpointLabel.setVisibility(View.VISIBLE);
                editMain2.setpointEdit.setVisibility(View.VISIBLE);
            }

            //Otherwise, all these fields are hidden

            else {

                // Hiding leaves the edit text untouched, so hidden values are still read and
                // saved.
                editMain2.seasonChangeCheck.setText(R.string.wiFi_acceso_no);
                editMain2.climateLabel1.setVisibility(View.GONE);
                editMain2.climateSeasonEdit.setVisibility(View.GONE);
                editMain2.barLabel1.setVisibility(View.GONE);
                editMain2.climateSeasonCommandEdit.setVisibility(View.GONE);
                editMain2.barLabel2.setVisibility(View.GONE);
                editMain2.indClimateSeasonEdit.setVisibility(View.GONE);
                editMain2.climateLabel2.setVisibility(View.GONE);
                editMain2.feedbackSeasonEdit.setVisibility(View.GONE);
                editMain2.barLabel3.setVisibility(View.GONE);
                editMain2.climateFeedbackSeasonEdit.setVisibility(View.GONE);
                editMain2.barLabel4.setVisibility(View.GONE);
                editMain2.indFeedbackSeasonEdit.setVisibility(View.GONE);

                editMain2.seasonLabel.setVisibility(View.GONE);
                editMain2.outdoorTempLabel.setVisibility(View.GONE);
                editMain2.outdoorTempSeasonEdit.setVisibility(View.GONE);
                editMain2.seasonChangeLabel1.setVisibility(View.GONE);
                editMain2.seasonChangeRadio1.setVisibility(View.GONE);
                editMain2.seasonChangeLabel2.setVisibility(View.GONE);
                editMain2.seasonChangeRadio2.setVisibility(View.GONE);
                editMain2.summerLabel.setVisibility(View.GONE);
                editMain2.summerRadio.setVisibility(View.GONE);
                editMain2.winterLabel.setVisibility(View.GONE);
                editMain2.winterRadio.setVisibility(View.GONE);

                editMain2.modeChangeCommandLabel.setVisibility(View.GONE);
                editMain2.setpointLabel.setVisibility(View.GONE);
                editMain2.setpointEdit.setVisibility(View.GONE);

            }

    }
}
