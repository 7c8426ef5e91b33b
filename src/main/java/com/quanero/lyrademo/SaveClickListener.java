/*
 * Handles the save button of the EditMain settings screen. It builds the remote and local
 * addresses and the group address from their part fields, then checks them together with the
 * outdoor temperature and the setpoint. Once every check holds, it writes general, irrigation,
 * shutter and heating rows through dbhelper. It then calls EditMain's helpers for light, irrigator
 * and shutter addresses and thermostat temperatures, and finishes with RESULT_OK and an intent
 * carrying the new addresses.
 */
package com.quanero.lyrademo;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.Toast;

class SaveClickListener implements View.OnClickListener {
    /**
     * Screen whose fields are read, and whose joined addresses, validity flags and season flags
     * are written here.
     */
    final EditMain owner;

    SaveClickListener(EditMain owner){
        this.owner=owner;
    }


    /**
     * Save runs only if the remote and local addresses, the group numbers and the outdoor
     * temperature all pass; otherwise nothing is stored and the screen stays open.
     */
    @Override
    public void onClick(View view) {
    //when we click on save, the fields are validated
        //and, if they are correct, stored in the database
        owner.dbhelper.querySettings().close();

        // The result intent is built up front but is set as the result only on the success path.
        Intent returnIntent = new Intent(owner, MyActivity.class);


        // The joined strings are stored on owner before any validation, so they change even when
        // the save is rejected.
        owner.remoteIpAddress = owner.joinIp(owner.ipPart1Edit.getText().toString(),
                owner.ipPart2Edit.getText().toString(),
                owner.ipPart3Edit.getText().toString(),
                owner.ipPart4Edit.getText().toString());

        owner.localIpAddress = owner.joinIp(owner.localIp1.getText().toString(),
                owner.localIp2.getText().toString(),
                owner.localIp3.getText().toString(),
                owner.localIp4.getText().toString());

        owner.generalGroupAddress = owner.joinGroupAddress(owner.groupAddress.getText().toString(),
                owner.groupAddressPart2.getText().toString());

        // Both inputs are read once into locals, so the checks and the later parsing see the same
        // text.
        String outdoorTemperatureInput = owner.outdoorTemperature.getText().toString();
        String setpointInput = owner.setpointEdit.getText().toString();

        // The remote check is assigned first and the local check is combined in below with &=. One
        // failed part anywhere leaves ipAddressesValid false, and both validators always run,
        // because &= does not short-circuit.
        owner.ipAddressesValid = owner.validate(owner.ipPart1Edit.getText().toString(),
                owner.ipPart2Edit.getText().toString(),
                owner.ipPart3Edit.getText().toString(),
                owner.ipPart4Edit.getText().toString());

        owner.groupAddressValid = owner.validateInd(owner.groupAddress.getText().toString(),
                owner.groupAddressPart2.getText().toString());

        // The local address must pass as well.
        owner.ipAddressesValid &= owner.validate(owner.localIp1.getText().toString(),
                owner.localIp2.getText().toString(),
                owner.localIp3.getText().toString(),
                owner.localIp4.getText().toString());

        // The outdoor temperature is checked as an integer and the setpoint as a decimal number,
        // before any settings row is written.
        boolean setpointIsNumber = true;
        // Double.valueOf accepts text such as "21.5" or "2e1" and throws NumberFormatException on
        // "21,5" or on empty text. Only the exception matters here; the parsed value is discarded.
        try {
            Double.valueOf(setpointInput);
        } catch (NumberFormatException e) {
            // This toast shows even when other checks also fail, since it runs before the combined
            // test.
            Toast.makeText(owner, R.string.impostazioni_setpoint_non_numerico, Toast.LENGTH_LONG).show();
            setpointIsNumber = false;
        }
        // Integer.valueOf below parses outdoorTemperatureInput without a catch, so text like
        // "20.5" reaching it would throw; isNumeric is the only check in front of that step.
        if (owner.ipAddressesValid && owner.groupAddressValid && owner.isNumeric(outdoorTemperatureInput) && setpointIsNumber){
            String secondIP;
            int numericAlfaCheckIp;
            // When numericAlfa is unchecked, secondIP is the raw dynamicIp text and the stored
            // flag is 1. When it is checked, et1 to et4 are joined and the flag is 0, the inverse
            // of the checkbox.
            if (!owner.numericAlfa.isChecked()) {
                secondIP = owner.dynamicIp.getText().toString();
                numericAlfaCheckIp = 1;
            } else {
                secondIP = owner.joinIp(owner.et1.getText().toString(),
                        owner.et2.getText().toString(),
                        owner.et3.getText().toString(),
                        owner.et4.getText().toString());
                numericAlfaCheckIp = 0;
            }
            // DinaIP's state is stored as 1 or 0; the et fields are saved whatever either toggle
            // shows.
            int dinamicIpCheckState;
            if (owner.DinaIP.isChecked())
                dinamicIpCheckState = 1;
            else
                dinamicIpCheckState = 0;

            // The argument order mirrors the default row in DefaultDataInitializer: remote address
            // and parts, group address and parts, the six state and dimmer fields, local address
            // and parts, then the second address, its entry flag, its four parts and the dynamic
            // flag.
            owner.dbhelper.insertSettings(owner.remoteIpAddress,
                    owner.ipPart1Edit.getText().toString(), owner.ipPart2Edit.getText().toString(),
                    owner.ipPart3Edit.getText().toString(), owner.ipPart4Edit.getText().toString(),
                    owner.generalGroupAddress, owner.groupAddress.getText().toString(),
                    owner.groupAddressPart2.getText().toString(), owner.groupState.getText().toString(),
                    owner.lightingState.getText().toString(), owner.dimmerCommand.getText().toString(),
                    owner.dimmerState.getText().toString(), owner.dimmerCommandValue.getText().toString(),
                    owner.dimmerStateValue.getText().toString(),
                    owner.localIpAddress, owner.localIp1.getText().toString(),
                    owner.localIp2.getText().toString(), owner.localIp3.getText().toString(),
                    owner.localIp4.getText().toString(),
                    secondIP, numericAlfaCheckIp, owner.et1.getText().toString(),
                    owner.et2.getText().toString(), owner.et3.getText().toString(),
                    owner.et4.getText().toString(), dinamicIpCheckState);

            // The irrigation and shutter rows repeat the four remote address parts, followed by
            // their own group fields.
            owner.dbhelper.insertIrrigationSettings(owner.ipPart1Edit.getText().toString(),
                    owner.ipPart2Edit.getText().toString(), owner.ipPart3Edit.getText().toString(),
                    owner.ipPart4Edit.getText().toString(), owner.irrigation1.getText().
                    toString(), owner.irrigationCommand.getText().toString(),
                    owner.irrigation2.getText().toString(), owner.irrigationState.getText().toString());

            owner.dbhelper.insertShutterSettings(owner.ipPart1Edit.getText().toString(),
                    owner.ipPart2Edit.getText().toString(), owner.ipPart3Edit.getText().toString(),
                    owner.ipPart4Edit.getText().toString(), owner.shutter1.getText().
                    toString(), owner.shutterStop.getText().toString(), owner.shutterCommand.getText().toString(),
                    owner.shutter2.getText().toString());

            // Both strings are parsed again here; the setpoint cannot throw at this point, because
            // the same text already parsed during validation.
            int outTemp = Integer.valueOf(outdoorTemperatureInput);
            double setpoint = Double.valueOf(setpointInput);

            // With no heating row yet, both season flags start at 1 whatever the radio buttons
            // chose.
            Cursor heating = owner.dbhelper.queryHeatingSettings();
            if(!heating.moveToFirst()){
                // These writes also replace owner's fields, which the season change and
                // summer/winter radio listeners otherwise set.
                owner.seasonChangeMode=1;
                owner.summerFlag=1;
            }
            // The cursor is closed straight after the emptiness check, because only whether it has
            // a row is used.
            heating.close();

            // The fixed 0 and 0.0 sit in the same positions as DefaultDataInitializer's 0 and 0.0,
            // and outTemp and setpoint take the places of its 5 and 20.0.
            owner.dbhelper.insertHeatingSettings(owner.ipPart1Edit.getText().toString(),
                    owner.ipPart2Edit.getText().toString(), owner.ipPart3Edit.getText().toString(),
                    owner.ipPart4Edit.getText().toString(), owner.climate.getText().toString(),
                    owner.climateCommand.getText().toString(), owner.climateMode.getText().toString(),
                    owner.climateModeCommand.getText().toString(), 0, outTemp, setpoint, 0.0,
                    owner.invernoUscita.getText().toString(),owner.invernoUscita2.getText().toString(),
                    owner.invernoFeedback.getText().toString(), owner.estateUscita.getText().toString(),
                    owner.estateFeedback.getText().toString(), owner.estateUscita2.getText().toString(),
                    owner.seasonChangeMode, owner.summerFlag, owner.conditioner1.getText().toString(),
                    owner.conditioner2.getText().toString(), owner.conditioner3.getText().toString(), owner.conditioner4.getText().toString(),
                    owner.conditioner5.getText().toString(), owner.conditioner1Byte.getText().toString(),
                    owner.conditionerTemperature.getText().toString(), owner.conditionerSetpoint.getText().toString(),
                    owner.conditionerSpeed.getText().toString(), owner.conditionerOnOff.getText().toString());


            // These helpers run after the settings rows are inserted and before the screen
            // finishes.
            owner.saveLightAddresses();
            owner.saveIrrigatorAddresses();
            owner.saveShutterAddresses();
            owner.shiftThermostatTemperatures();
            // The extras carry the change flag and the joined remote and local addresses back to
            // the caller with the result.
            returnIntent.putExtra("cambiatoIP", true);
            returnIntent.putExtra("indirizzoIP_remoto", owner.remoteIpAddress);
            returnIntent.putExtra("indirizzoIP_locale", owner.localIpAddress);
            owner.setResult(Activity.RESULT_OK, returnIntent);
            owner.finish();
        }
    }
}
