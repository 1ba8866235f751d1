/*
 * Runs the accident report screen, which lists form entries built from a per-language XML asset
 * and offers two actions: sending the collected data by mail and clearing it. The list and both
 * actions share one accident manager instance obtained in onCreate. Sending shows progress on the
 * page's progress bar, clearing happens only after the user confirms a dialog, and the manager is
 * asked to save when the activity is destroyed. Screen views are reported to analytics between
 * onStart and onStop.
 */
package co.il.ixreto.jia;

import quabeza.AccidentManagerInstance;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import fentetro.AccidentAdapter;

import com.google.analytics.tracking.android.EasyTracker;

import utils.BaseActivity;

public class AccidentMainPage extends BaseActivity implements View.OnClickListener {

    private ListView claimsItems;

    private Context ctx;
    private AccidentManagerInstance manager;
    ProgressBar progressBarSandingMail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate( savedInstanceState );

        ctx = this;
        manager = AccidentManagerInstance.getInstance( this );

        TextView txtSaveData = (TextView)findViewById(R.id.txtSendData);
        txtSaveData.setOnClickListener(this);

        TextView txtClearData = (TextView)findViewById(R.id.txtClearData);
        txtClearData.setOnClickListener(this);

        setSubTitle(getString( R.string.titleClaimsMail));

        // Default asset for any language other than "en" or "ar"; each branch below also relabels
        // the subtitle and both action texts.
        String page_xml_path = "main_pages/accident_main.xml";

        if (lang.getLanguage().equals("en"))
        {
            page_xml_path = "main_pages/accident_main_en.xml";
            setSubTitle(getString( R.string.title_activity_claims_en));
            txtSaveData.setText(R.string.txtSendData_en);
            txtClearData.setText(R.string.txtClearData_en);
        }
        if (lang.getLanguage().equals("ar"))
        {
            page_xml_path = "main_pages/accident_main_ar.xml";
            setSubTitle(getString(R.string.title_activity_claims_ar));
            txtSaveData.setText(R.string.txtSendData_ar);
            txtClearData.setText(R.string.txtClearData_ar);
        }

        // The chosen asset path is handed to the adapter that fills the list.
        AccidentAdapter accident_adapter= new AccidentAdapter(this,page_xml_path);
        claimsItems=(ListView)findViewById(R.id.claimsItems);
        claimsItems.setAdapter(accident_adapter);

        progressBarSandingMail = (ProgressBar)findViewById(R.id.progressBarSandingMail);
    }

    /**
     * Starts analytics tracking for this screen; it is paired with activityStop in onStop.
     */
    @Override
    public void onStart() {
        super.onStart();
        EasyTracker.getInstance(this).activityStart(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EasyTracker.getInstance(this).activityStop(this);
    }

    /**
     * Both action texts share this listener; the view id decides whether to send or clear.
     */
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.txtSendData:
                sendingEmailData();
                break;
            case R.id.txtClearData:
                clearAccidentFormData();
                break;
        }
    }

    private void sendingEmailData(){
        manager.sendData(progressBarSandingMail);
    }

    /**
     * Resource ids start at the default language and are swapped as a set for "en" or "ar", so
     * title, message and button labels always come from one language.
     */
    private void clearAccidentFormData() {
        //Approve Dialog
        int titleId = R.string.txtClearData;
        int msgId = R.string.dlgClearApproveMessage;
        int okId = R.string.Yes;
        int cancelId = R.string.No;

        if (lang.getLanguage().equals("en")) {
            titleId = R.string.txtClearData_en;
            msgId = R.string.dlgClearApproveMessage_en;
            okId = R.string.Yes_en;
            cancelId = R.string.No_en;
        }
        if (lang.getLanguage().equals("ar")){
            titleId = R.string.txtClearData_ar;
            msgId = R.string.dlgClearApproveMessage_ar;
            okId = R.string.Yes_ar;
            cancelId = R.string.No_ar;
        }

        // The dialog cannot be dismissed by back or an outside touch, so the user must pick a
        // button; only the positive one clears the manager's data.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ctx);
        alertDialogBuilder.setTitle(ctx.getString(titleId)).
                setIcon(R.drawable.ic_dialog_alert)
                .setMessage(msgId)
                .setCancelable(false)
                .setPositiveButton(getString(okId), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        manager.clear();
                    }
                })
                .setNegativeButton(getString(cancelId), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @Override
    protected void onDestroy() {
        // Asks the manager to save before the base class teardown runs.
        manager.save();
        super.onDestroy();
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.accident_main_page;
    }
}
