/*
 * Shows a contact dialog when a contact row is tapped; the dialog's title is the contact's title
 * and its list items are the entries of the data array. Choosing an entry that passes
 * InputValidation.isEmailValid opens AgentEmailPage with that entry as "mailTo", and any other
 * entry is handed to the phone dialer.
 */
package subpages;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import co.il.ixreto.jia.R;

import com.bigapp.utilities.InputValidation;

public class UserContactDialogBoxListener implements View.OnClickListener
{
    private Context ctx;
    /**
     * Shown in order as the dialog items; the tapped index selects the entry.
     */
    private String[] data;
    private String alertTitle;

    // *********************************************************************************************
    public UserContactDialogBoxListener (Context ctx, String[] data, String alertTitle)
    {
        this.ctx = ctx;
        this.data = data;
        this.alertTitle = alertTitle;
    }

    // *********************************************************************************************
    @Override
    public void onClick(View v)
    {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        // setCancelable(false) stops the back key and outside taps from closing the dialog, so the
        // OK button or choosing an entry are the ways out.
        builder.setTitle(alertTitle)
                .setNeutralButton(ctx.getString(R.string.ok), new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick(DialogInterface dialog, int id)
                    {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .setItems(data, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        Intent intent = null;

                        // E-mail addresses open the mail page, anything else is dialed.
                        String inputData = data[which].trim();
                        if(InputValidation.isEmailValid(inputData))
                        {
                            intent = new Intent(ctx,AgentEmailPage.class);
                            intent.putExtra("mailTo", inputData);
                        }
                        else
                        {
                            // Example: " 03 1234567 " is trimmed to "03 1234567" and becomes
                            // "tel:03 1234567".
                            String uri = String.format("tel:%s" , inputData);

                            // ACTION_DIAL only fills in the number in the dialer; the user still
                            // has to place the call.
                            intent = new Intent(Intent.ACTION_DIAL);
                            intent.setData(Uri.parse(uri));
                        }

                        if(intent != null) ctx.startActivity(intent);
                    }
                });

        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    } //  public void onClick(View v)
}// public class UserContactDialogBoxListener implements View.OnClickListener
