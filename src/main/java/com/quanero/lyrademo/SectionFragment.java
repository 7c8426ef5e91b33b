/*
 * Shows one of the five pager pages. The section number from the arguments picks the layout in
 * onCreateView, and onViewCreated fills that page's list with names loaded through MyActivity and
 * attaches its tap and long-press listeners. onActivityResult handles an OK result for one of five
 * request codes by moving the pager to the matching page and recreating the activity so the lists
 * are built again. Instances must come from newInstance, because onCreateView reads section_number
 * from the arguments bundle.
 */
package com.quanero.lyrademo;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class SectionFragment extends Fragment {
    /**
     * Read from the arguments in onCreateView; 1 to 5 pick a page layout, and any other value
     * falls back to fragment_my.
     */
    int sectionNumber;

    /**
     * Request codes matched in onActivityResult: 111 maps to pager index 0, 222 to 1, and so on up
     * to 555 to 4.
     */
    int requestCodePage1 = 111;
    int requestCodePage2 = 222;
    int requestCodePage3 = 333;
    int requestCodePage4 = 444;
    int requestCodePage5 = 555;

    /**
     * Puts the number in the arguments bundle, which the framework keeps when it re-creates the
     * fragment, unlike a plain field.
     */
    public static SectionFragment newInstance(int sectionNumber) {
        SectionFragment fragment = new SectionFragment();
        Bundle args = new Bundle();
        args.putInt("section_number", sectionNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // getArguments is null for a fragment built without newInstance, which would throw here.
        sectionNumber = getArguments().getInt("section_number");

        if (getSectionNumber() == 1)
            return (ViewGroup) inflater.inflate(R.layout.pag1, container, false);
        if (getSectionNumber() == 2)
            return (ViewGroup) inflater.inflate(R.layout.pag2, container, false);
        if (getSectionNumber() == 3)
            return (ViewGroup) inflater.inflate(R.layout.pag3, container, false);
        if (getSectionNumber() == 4)
            return (ViewGroup) inflater.inflate(R.layout.pag4, container, false);
        // This else pairs only with the section 5 test, but the earlier returns make every number
        // outside 1 to 5 land in it.
        if (getSectionNumber() == 5)
            return (ViewGroup) inflater.inflate(R.layout.pag5, container, false);




        else {
            ViewGroup rootView = (ViewGroup) inflater.inflate(
                    R.layout.fragment_my, container, false);
            return rootView;
        }

    }

    @Override
    public void onViewCreated(View rootView, Bundle savedInstanceState) {

        super.onViewCreated(rootView, savedInstanceState);

        final String deletePreferiti = getString(R.string.aggiungi_stanza_op_possibili_preferiti);
        final String insertPosizione = getString(R.string.aggiungi_stanza_op_possibili_posizione);
        final String updateStanza = getString(R.string.aggiungi_stanza_op_possibili_modifica_stanza);
        final String deleteStanza = getString(R.string.aggiungi_stanza_op_possibili_cancella);
        final String updateTelecamera = getString(R.string.modifica_telecamera);
        final String deleteTelecamera = getString(R.string.aggiungi_telecamera_op_possibili_cancella);
        final String updateIrrigazione = getString(R.string.modifica_irrigazine);
        final String deleteIrrigazione = getString(R.string.aggiungi_irrigazione_op_possibili_cancella);
        final String updateTapparella = getString(R.string.modifica_tapparella);
        final String deleteTapparella = getString(R.string.aggiungi_stanze_tapparelle_op_possibili_cancella);

        final String deleteClima = getString(R.string.aggiungi_stanze_clima_op_possibili_cancella);
        final String updateClima = getString(R.string.modifica_clima);


        // Each options pair lists the edit label first and the delete label second, so in every
        // dialog item 0 is edit and item 1 is delete.
        final CharSequence[] roomOptions = {updateStanza, deleteStanza};
        // Page 2 uses the shutter labels.
        final CharSequence[] shutterOptions = {updateTapparella, deleteTapparella};
        final CharSequence[] termostatoOptions = {updateClima, deleteClima};
        final CharSequence[] timerOptions = {updateIrrigazione, deleteIrrigazione};
        final CharSequence[] cameraOptions = {updateTelecamera, deleteTelecamera};


        // All five lists are loaded and looked up on every page, before the section checks below
        // choose which one to use.
        final ArrayList rooms = MyActivity.loadRoomNames();
        final ListView listViewRooms = (ListView) rootView.findViewById(R.id.custom_list);

        final ArrayList shutterList = MyActivity.loadShutterRooms();
        final ListView listViewShutters = (ListView) rootView.findViewById(R.id.custom_list2);

        final ArrayList termostatoList = MyActivity.loadClimaRooms();
        final ListView listViewTermostato = (ListView) rootView.findViewById(R.id.custom_list3);

        final ArrayList timerList = MyActivity.loadAreaNames();
        final ListView listViewTimer = (ListView) rootView.findViewById(R.id.custom_list4);

        final ArrayList cameraList = MyActivity.loadCameraNames();
        final ListView listViewCamere = (ListView) rootView.findViewById(R.id.custom_list5);



        // At most one of these blocks runs. Each binds its page's list to a ReporterAdapter and
        // attaches a tap and a long-press listener.
        if (getSectionNumber() == 1) {
            listViewRooms.setAdapter(new ReporterAdapter(getActivity(), rooms));

            // Only the room page shows a toast when its list is empty.
            if (listViewRooms.getCount() == 0)
                Toast.makeText(MyActivity.appContext, R.string.inizio_pagina_vuota, Toast.LENGTH_LONG).show();

            listViewRooms.setOnItemClickListener(new RoomClickListener(this, listViewRooms));

            // The labels go delete first, then edit, to match the listener's parameter order,
            // while roomOptions itself lists edit first.
            listViewRooms.setOnItemLongClickListener(new RoomLongClickListener(this, listViewRooms, roomOptions, deleteStanza, updateStanza));
        }

        if (getSectionNumber() == 2) {
            listViewShutters.setAdapter(new ReporterAdapter(getActivity(), shutterList));
            listViewShutters.setOnItemClickListener(new ShutterItemClickListener(this, listViewShutters));
            listViewShutters.setOnItemLongClickListener(new ShutterLongClickListener(this, listViewShutters, shutterOptions, deleteTapparella, updateTapparella));
        }

        // Page 3 uses the clima labels and page 4 the irrigazione ones, each passed in the same
        // delete-then-edit order.
        if (getSectionNumber() == 3) {
            listViewTermostato.setAdapter(new ReporterAdapter(getActivity(), termostatoList));
            listViewTermostato.setOnItemClickListener(new ClimaItemClickListener(this, listViewTermostato));
            listViewTermostato.setOnItemLongClickListener(new ClimaLongClickListener(this, listViewTermostato, termostatoOptions, deleteClima, updateClima));
        }

        if (getSectionNumber() == 4) {
            listViewTimer.setAdapter(new ReporterAdapter(getActivity(), timerList));
            listViewTimer.setOnItemClickListener(new IrrigationItemClickListener(this, listViewTimer));
            listViewTimer.setOnItemLongClickListener(new IrrigationLongClickListener(this, listViewTimer, timerOptions, deleteIrrigazione, updateIrrigazione));
        }

        if (getSectionNumber() == 5) {

            listViewCamere.setAdapter(new ReporterAdapter(getActivity(), cameraList));
            listViewCamere.setOnItemClickListener(new CameraItemClickListener(this, listViewCamere));
            // The camera labels follow the same delete-then-edit order as the room page.
            listViewCamere.setOnItemLongClickListener(new CameraLongClickListener(this, listViewCamere, cameraOptions, deleteTelecamera, updateTelecamera));



        }

    }



    public int getSectionNumber() {
        return sectionNumber;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent returnedIntent) {
        // A result other than RESULT_OK, or an unknown request code, changes nothing.
        super.onActivityResult(requestCode, resultCode, returnedIntent);

        // Each page's request code moves the pager to its zero-based index. recreate then rebuilds
        // the activity, so the fragments run onViewCreated again and reload their lists.
        if (requestCode == requestCodePage1 && resultCode == Activity.RESULT_OK) {
            MyActivity.pager.setCurrentItem(0);

            //refreshing the page
            getActivity().recreate();
        }

        if (requestCode == requestCodePage2 && resultCode == Activity.RESULT_OK) {
            MyActivity.pager.setCurrentItem(1);

            //refreshing the page
            getActivity().recreate();
        }

        if (requestCode == requestCodePage3 && resultCode == Activity.RESULT_OK) {
            MyActivity.pager.setCurrentItem(2);

            //refreshing the page
            getActivity().recreate();
        }

        if (requestCode == requestCodePage4 && resultCode == Activity.RESULT_OK) {
            MyActivity.pager.setCurrentItem(3);

            //refreshing the page
            getActivity().recreate();
        }

        if (requestCode == requestCodePage5 && resultCode == Activity.RESULT_OK) {
            MyActivity.pager.setCurrentItem(4);

            //refreshing the page
            getActivity().recreate();
        }

    }

}
