/*
 * Collects a message to the agent and hands it to postForm as an ordered map after checking full
 * name and phone. The subtitle and layout follow the current language, and the default is used for
 * anything other than "en" or "ar". Cancel just closes the page.
 */
package subpages;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import co.il.ixreto.jia.R;

import java.util.LinkedHashMap;
import java.util.Map;

import utils.BaseActivity;

/**
 * A mail to the agent, posted to the agency's server. The "mailTo" extra, when given, names the
 * person it is for. Full name and phone are required.
 */
public class AgentEmailPage extends BaseActivity implements View.OnClickListener {
    private EditText fullName;
    private EditText phone;
    private EditText mail;
    private EditText subject;
    private EditText freeText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setSubTitle(getString(R.string.titleAgentForm));
        if(lang.getLanguage().equals("en")) setSubTitle(getString(R.string.titleAgentForm_en));
        if(lang.getLanguage().equals("ar")) setSubTitle(getString(R.string.titleAgentForm_ar));

        fullName = (EditText) findViewById(R.id.fullName);
        phone = (EditText) findViewById(R.id.phone);
        mail = (EditText) findViewById(R.id.mail);
        subject = (EditText) findViewById(R.id.subject);
        freeText = (EditText) findViewById(R.id.freeText);

        // OK and Cancel share this activity as their listener, and onClick tells them apart by
        // view id.
        findViewById(R.id.imgBtnOk).setOnClickListener(this);
        findViewById(R.id.imgBtnCancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgBtnCancel:
                finish();
                break;

            case R.id.imgBtnOk:
                // The check on phone runs only when full name passes.
                if(!requiredField(fullName) || !requiredField(phone))
                    return;

                // Insertion order is kept, so the fields reach postForm in the order they are put.
                Map<String, String> form = new LinkedHashMap<String, String>();
                form.put("form", "agentEmail");
                // Without the extra, the form has no "mailTo" key. When it is present, it comes
                // second, right after "form".
                String mailTo = getIntent().getStringExtra("mailTo");
                if(mailTo != null) form.put("mailTo", mailTo);
                form.put("fullName", fullName.getText().toString());
                form.put("phone", phone.getText().toString());
                form.put("mail", mail.getText().toString());
                form.put("subject", subject.getText().toString());
                form.put("freeText", freeText.getText().toString());
                postForm(form);
                break;
        }
    }

    @Override
    protected int getLayoutResourceId() {
        // "en" and "ar" pick their own layouts, and any other language gets form_agent_email.
        return lang.getLanguage().equals("en") ? R.layout.form_agent_email_en : lang.getLanguage().equals
                ("ar") ? R.layout.form_agent_email_ar : R.layout.form_agent_email;
    }
}
