/*
 * Holds a changeable label next to a fixed InsertTapparelle activity reference; label stays null
 * until setLabel is called.
 */
package com.quanero.lyrademo.tapparelle;

// Contiene un'etichetta associata all'activity InsertTapparelle
class TapparellaNameHolder{
        public TapparellaNameHolder(InsertTapparelle activity)
        {
            this.activity = activity;
        }

        final InsertTapparelle activity;

        String label;

        public void setLabel(String label)
        {
            this.label = label;
        }

        public String getLabel()
        {
            return label;
        }
    }
