/*
 * Builds the Start tab's view once from the login data stored in AppPreferences. Each function the
 * login turns on shows a tile and a help entry. Tile clicks go to the host activity through
 * OnFeatureSelectedListener with a position, and help clicks push a HelpFragment through
 * mFragmentNavigation. The positions count up from 1, so they stay correct only while the order of
 * the checks in onCreateView matches the host's tab order.
 */
package com.taldavel.treserva.modules.dashboard;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.taldavel.treserva.R;
import com.taldavel.treserva.features.backwards_compaitibility.Features;
import com.taldavel.treserva.modules.avvikelse.AvvikelseUtils;
import com.taldavel.treserva.modules.base.BaseFragment;
import com.taldavel.treserva.modules.login.api.response.login.LoginResponse;
import com.taldavel.treserva.uiux.ViewUtils;
import com.taldavel.treserva.utils.AppPreferences;
import com.taldavel.treserva.utils.CheckUtils;

/**
 * The Start tab: a tile for each function the login allows, which selects that function's tab
 * (or opens delegation, which has no tab), and a help entry for each function.
 */
public class StartFragment extends BaseFragment {

    /**
     * HelpFragment page indexes.
     */
    private static final int HELP_MEDDELANDE = 0;
    private static final int HELP_UTFORANDE = 1;
    private static final int HELP_SOK_DOKUMENTATION = 2;
    private static final int HELP_SIGNERING = 3;
    private static final int HELP_AVVIKELSE = 4;
    private static final int HELP_SKANNA = 5;
    private static final int HELP_DELEGATE = 6;

    /**
     * Null when the host activity does not implement the interface, and tile clicks then do
     * nothing.
     */
    private OnFeatureSelectedListener mListener;
    /**
     * Kept for the fragment's lifetime, so that tiles and listeners are set up only on the first
     * onCreateView.
     */
    private View mFragView;

    /**
     * The host receives either a tab position, counting from 1 after Start, or
     * FunctionMenuActivity.INDEX_DELEGERING.
     */
    public interface OnFeatureSelectedListener {
        void onFeatureSelected(int appPosition);
    }

    public StartFragment() {
        // Required empty public constructor
    }

    /**
     * The instance number goes into the arguments, so it survives when the system recreates the
     * fragment.
     */
    public static StartFragment newInstance(int instance) {
        Bundle args = new Bundle();
        args.putInt(ARGS_INSTANCE, instance);
        StartFragment fragment = new StartFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFeatureSelectedListener) {
            mListener = (OnFeatureSelectedListener) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A view built earlier is returned as it is. Tiles and listeners are therefore not set up
        // a second time when onCreateView runs again.
        if (mFragView != null) {
            return mFragView;
        }
        mFragView = inflater.inflate(R.layout.fragment_start, container, false);
        ((TextView) mFragView.findViewById(R.id.txt_header)).setText(getString(R.string.start));

        LoginResponse loginData = AppPreferences.fetchData("userdata");
        // Without login data only the header text is set, and every tile and help entry keeps the
        // visibility the layout gives it.
        if (CheckUtils.isNull(loginData)) {
            return mFragView;
        }
        // FunctionMenuActivity adds the tabs after Start in this same order, so each shown
        // function takes the next tab position.
        int tabPosition = 1;
        // Only shown functions advance tabPosition. For example, with Meddelande off and
        // Genomförande, Signering and Skanning on, the Utförande tile gets 1, Signering gets 2 and
        // Skanning gets 3.
        if (loginData.getIsMeddelandeActivated()) {
            showTile(R.id.tile_meddelande, tabPosition++);
            showHelpEntry(R.id.help_entry_meddelande, HELP_MEDDELANDE);
        }
        if (loginData.getIsGenomforandeActivated()) {
            showTile(R.id.tile_utforande, tabPosition++);
            showHelpEntry(R.id.help_entry_utforande, HELP_UTFORANDE);
            // The document-search help appears only under Utförande, and only when the backend
            // version has the feature and the login allows searching.
            if (Features.isFeatureEnabled(Features.Names.SOK_DOCUMENT) && loginData.isSearchDocumentActivated()) {
                showHelpEntry(R.id.help_entry_sok_dokumentation, HELP_SOK_DOKUMENTATION);
            }
        }
        if (loginData.getIsSigneringsListaActivated()) {
            showTile(R.id.tile_signering, tabPosition++);
            showHelpEntry(R.id.help_entry_signering, HELP_SIGNERING);
        }
        // Avvikelse gets a help entry but no tile, so it takes no tab position.
        if (AvvikelseUtils.isAvikelseEnabled()) {
            showHelpEntry(R.id.help_entry_avvikelse, HELP_AVVIKELSE);
        }
        if (loginData.getScanningAppActivated()) {
            // Scanning is the last tabbed function, so tabPosition is not advanced after it.
            showTile(R.id.tile_scanning, tabPosition);
            showHelpEntry(R.id.help_entry_skanna, HELP_SKANNA);
        }
        if (loginData.isCanAcceptDelegering()) {
            // No tab has this position, so FunctionMenuActivity opens the delegation overview.
            showTile(R.id.tile_delegering, FunctionMenuActivity.INDEX_DELEGERING);
            showHelpEntry(R.id.help_entry_delegate, HELP_DELEGATE);
        }
        return mFragView;
    }

    /**
     * Start is the root of its tab, so back goes to the logout prompt as on the other tabs' roots.
     */
    @Override
    public void onBackPressed() {
        ((FunctionMenuActivity) getActivity()).onLoggingOutActivity();
    }

    /**
     * The position is fixed when the tile is set up, and each click passes it to the listener, if
     * one is attached.
     */
    private void showTile(int viewId, final int appPosition) {
        View tile = mFragView.findViewById(viewId);
        ViewUtils.makeViewVisible(tile);
        tile.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onFeatureSelected(appPosition);
            }
        });
    }

    /**
     * Each click pushes a new HelpFragment, opened at helpIndex, onto this tab's fragment stack.
     */
    private void showHelpEntry(int viewId, final int helpIndex) {
        View entry = mFragView.findViewById(viewId);
        ViewUtils.makeViewVisible(entry);
        entry.setOnClickListener(v -> mFragmentNavigation.pushFragment(HelpFragment.newInstance(helpIndex)));
    }
}
