package com.quanero.lyrademo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final EditMain owner;

    SaveClickListener(EditMain owner){
        this.owner=owner;
    }


    /**
     * Save runs only if the remote address, the group numbers and the outdoor temperature all
     * pass; otherwise nothing is stored and the screen stays open.
     */
    @Override
    public void onClick(View view) {
    //when we click on save, the fields are validated
        //and, if they are correct, stored in the database
        owner.settingsDatabase.querySettings();

        Intent returnIntent = new Intent(owner, MyActivity.class);


        // The joined strings are stored on the owner before validation, so they change even when
        // saving is rejected.
        owner.pendingIpString = owner.joinIpAddress(owner.ipPart1Edit.getText().toString(),
                owner.ipPart2Edit.getText().toString(),
                owner.ipPart3Edit.getText().toString(),
                owner.ipPart4Edit.getText().toString());

        owner.pendingStringOne = owner.joinIpAddress(owner.localIpPart1Edit.getText().toString(),
                owner.localIpPart2Edit.getText().toString(),
                owner.localIpPart3Edit.getText().toString(),
                owner.localIpPart4Edit.getText().toString());

        owner.pendingStringTwo = owner.joinPath(owner.lightGroupEdit.getText().toString(),
                owner.lightGroupPart2Edit.getText().toString());

        String numericInput = owner.outdoorTempEdit.getText().toString();
        String numericInput2 = owner.setpointEdit.getText().toString();

        owner.pendingFlagOne = owner.validateIpAddress(owner.ipPart1Edit.getText().toString(),
                owner.ipPart2Edit.getText().toString(),
                owner.ipPart3Edit.getText().toString(),
                owner.ipPart4Edit.getText().toString());

        owner.pendingFlagTwo = owner.validateGroupNumbers(owner.lightGroupEdit.getText().toString(),
                owner.lightGroupPart2Edit.getText().toString());

        // The result is discarded, so the local address does not block saving.
        owner.validateIpAddress(owner.localIpPart1Edit.getText().toString(),
                owner.localIpPart2Edit.getText().toString(),
                owner.localIpPart3Edit.getText().toString(),
                owner.localIpPart4Edit.getText().toString());

        // Only the outdoor temperature is checked as an integer; the setpoint is parsed below
        // without a check, and a non-numeric setpoint throws NumberFormatException.
        if (owner.pendingFlagOne && owner.pendingFlagTwo && owner.isIntegerInput(numericInput)){
            String secondIP;
            int numericAlfaCheckIp;
            // The stored flag is the inverse of the checkbox: 1 means one free-text field, 0 means
            // four numeric parts.
            if (!owner.numericAlfaCheck.isChecked()) {
                secondIP = owner.dinaIpEdit.getText().toString();
                numericAlfaCheckIp = 1;
            } else {
                secondIP = owner.joinIpAddress(owner.dinaIpPart1Edit.getText().toString(),
                        owner.dinaIpPart2Edit.getText().toString(),
                        owner.dinaIpPart3Edit.getText().toString(),
                        owner.dinaIpPart4Edit.getText().toString());
                numericAlfaCheckIp = 0;
            }
            int dinamicIpCheckState;
            if (owner.dinamicIpCheck.isChecked())
                dinamicIpCheckState = 1;
            else
                dinamicIpCheckState = 0;

            // Argument order must match insertSettings exactly; every value here is a String
            // except the two int flags.
            owner.settingsDatabase.insertSettings(owner.pendingIpString,
                    owner.ipPart1Edit.getText().toString(), owner.ipPart2Edit.getText().toString(),
                    owner.ipPart3Edit.getText().toString(), owner.ipPart4Edit.getText().toString(),
                    owner.pendingStringTwo, owner.lightGroupEdit.getText().toString(),
                    owner.lightGroupPart2Edit.getText().toString(), owner.lightStateEdit.getText().toString(),
                    owner.lightingStateEdit.getText().toString(), owner.lightDimmerCommandEdit.getText().toString(),
                    owner.lightStateDimmerEdit.getText().toString(), owner.lightDimmerValueEdit.getText().toString(),
                    owner.dimmerValueEdit.getText().toString(),
                    owner.pendingStringOne, owner.localIpPart1Edit.getText().toString(),
                    owner.localIpPart2Edit.getText().toString(), owner.localIpPart3Edit.getText().toString(),
                    owner.localIpPart4Edit.getText().toString(),
                    secondIP, numericAlfaCheckIp, owner.dinaIpPart1Edit.getText().toString(),
                    owner.dinaIpPart2Edit.getText().toString(), owner.dinaIpPart3Edit.getText().toString(),
                    owner.dinaIpPart4Edit.getText().toString(), dinamicIpCheckState);

            owner.settingsDatabase.insertIrrigationSettings(owner.ipPart1Edit.getText().toString(),
                    owner.ipPart2Edit.getText().toString(), owner.ipPart3Edit.getText().toString(),
                    owner.ipPart4Edit.getText().toString(), owner.irrigationPrimaryEdit.getText().
                    toString(), owner.irrigationCommandEdit.getText().toString(),
                    owner.irrigationStateEdit.getText().toString(), owner.irrigationSecondaryEdit.getText().toString());

            owner.settingsDatabase.insertShutterSettings(owner.ipPart1Edit.getText().toString(),
                    owner.ipPart2Edit.getText().toString(), owner.ipPart3Edit.getText().toString(),
                    owner.ipPart4Edit.getText().toString(), owner.shutterPrimaryEdit.getText().
                    toString(), owner.shutterStopEdit.getText().toString(), owner.shutterCommandEdit.getText().toString(),
                    owner.shutterSecondaryEdit.getText().toString());

            int outTemp = Integer.valueOf(numericInput);
            double setpoint = Double.valueOf(numericInput2);

            // With no heating row yet, both season counters start at 1 whatever the radio buttons
            // chose.
            if(!owner.settingsDatabase.queryHeatingSettings().moveToFirst()){
                owner.pendingCountOne=1;
                owner.pendingCountTwo=1;
            }

            owner.settingsDatabase.insertHeatingSettings(owner.ipPart1Edit.getText().toString(),
                    owner.ipPart2Edit.getText().toString(), owner.ipPart3Edit.getText().toString(),
                    owner.ipPart4Edit.getText().toString(), owner.climateEdit.getText().toString(),
                    owner.climateCommandEdit.getText().toString(), owner.climateModeEdit.getText().toString(),
                    owner.climateModeCommandEdit.getText().toString(), 0, outTemp, setpoint, 0.0,
                    owner.climateSeasonEdit.getText().toString(),owner.climateSeasonCommandEdit.getText().toString(),
                    owner.indClimateSeasonEdit.getText().toString(), owner.feedbackSeasonEdit.getText().toString(),
                    owner.climateFeedbackSeasonEdit.getText().toString(), owner.indFeedbackSeasonEdit.getText().toString(),
                    owner.pendingCountOne, owner.pendingCountTwo, owner.acEdit1.getText().toString(),
                    owner.acEdit2.getText().toString(), owner.acEdit3.getText().toString(), owner.acEdit4.getText().toString(),
                    owner.acEdit5.getText().toString(), owner.acOneByteEdit.getText().toString(),
                    owner.acTemperatureEdit.getText().toString(), owner.acSetpointEdit.getText().toString(),
                    owner.acSpeedEdit.getText().toString(), owner.acOnOffEdit.getText().toString());


            // These updates run after the inserts so they read the newly saved addresses.
            owner.updateLightAddresses();
            owner.updateIrrigationAddresses();
            owner.updateShutterAddresses();
            owner.shiftClimateTemperatures();
            // The caller reads these extras to see that the addresses changed and to get the new
            // remote and local values.
            returnIntent.putExtra("cambiatoIP", true);
            returnIntent.putExtra("indirizzoIP_remoto", owner.pendingIpString);
            returnIntent.putExtra("indirizzoIP_locale", owner.pendingStringOne);
            owner.setResult(Activity.RESULT_OK, returnIntent);
            owner.finish();
        }
    }
}
