/*
 * Builds a feedback email from a fixed recipient, a subject joined from two string resources, an
 * optional body and an attachment list. The caller constructs it, optionally sets the body, then
 * calls send, which opens a chooser.
 */
package share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;

import app.lifecycle.StringRes;

public final class EmailComposer {
    private String body;
    private final Context context;
    private String[] recipients;
    private String subject;
    private ArrayList<Uri> attachments;

    public EmailComposer(Context context) {
        this.context = context;
        recipients = new String[]{"feedback@mail.example"};
        subject = context.getString(StringRes.feedback_subject) + " " + context.getString(StringRes.app_name);
        attachments = new ArrayList<>();
    }

    /**
     * Returns this so calls chain as setBody(...).send(); leaving body null omits EXTRA_TEXT.
     */
    public final EmailComposer setBody(String bodyParam) {
        body = bodyParam;
        return this;
    }

    public final void send() {
        // ACTION_SEND_MULTIPLE is what lets EXTRA_STREAM carry a list of URIs.
        Intent mIntent = new Intent(Intent.ACTION_SEND_MULTIPLE)
                .putExtra(Intent.EXTRA_EMAIL, recipients)
                .putExtra(Intent.EXTRA_SUBJECT, subject);
        if (body != null) {
            mIntent.putExtra(Intent.EXTRA_TEXT, body);
        }
        if (!attachments.isEmpty()) {
            mIntent.putExtra(Intent.EXTRA_STREAM, attachments);
        }
        // The mailto SENDTO selector narrows the offered apps to mail handlers, while the extras
        // stay on the send intent.
        mIntent.setSelector(new Intent(Intent.ACTION_SENDTO).setData(Uri.parse("mailto:")));

        context.startActivity(Intent.createChooser(mIntent, context.getString(StringRes.email_chooser_title)));
    }
}
