package com.quanero.lyrademo.tapparelle;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

//Salva i dati della tapparella nella finestra EditTapparella, in seguito il pulsante cambia, salva i dati e chiude la finestra
class SaveBlindEditListener implements View.OnClickListener
{
    SaveBlindEditListener(EditTapparella activity)
    {
        this.activity = activity;   // punta all'activity richiesta dal padre
    }

    final EditTapparella activity;

    @Override
    public void onClick(View v)
    {
        //Controlla il nome inserito nel text box
        if(!activity.checkStanzaExists(activity.nomeTapparella.getText().toString()))
        {
            // The group address is derived from selectedNumber and returned to InsertTapparelle as
            // indirizzoGruppo.
            activity.groupAddress = activity.buildIndirizzo(activity.selectedNumber);

            Intent intent = new Intent(activity, InsertTapparelle.class);    // Risultato per la Finestra InsertTapparelle
            intent.putExtra("nomeTapparella", activity.nomeTapparella.getText().toString());                        // nome tapparella
            intent.putExtra("indirizzoGruppo", activity.groupAddress);                // indirizzo di gruppo
            intent.putExtra("identificativoTapparella", activity.selectedNumber);                   // identificativo tapparella
            // tasto tells InsertTapparelle which blind slot the result belongs to.
            intent.putExtra("tastoSelezionato", activity.tasto);                                // tasto

            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
