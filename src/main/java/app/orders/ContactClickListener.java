/*
 * Opens a contact action for one WeCareAdapter row. A row whose hint is "1" starts the phone
 * dialer with its body as the number. Any other row builds an email with body as recipient, title
 * as subject and kind as text.
 */
package app.orders;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public class ContactClickListener implements View.OnClickListener {
    public final WeCareAdapter adapter;
    public final int position;


    public ContactClickListener(WeCareAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        if (adapter.items.get(position).hint.equalsIgnoreCase("1")) {
            String phone = adapter.items.get(position).body;
            intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null));
            adapter.context.startActivity(intent);

        } else {

            intent = new Intent(Intent.ACTION_SEND);
            intent.putExtra(Intent.EXTRA_EMAIL, new String[]{adapter.items.get(position).body});
            intent.putExtra(Intent.EXTRA_SUBJECT, adapter.items.get(position).title);
            intent.putExtra(Intent.EXTRA_TEXT, adapter.items.get(position).kind);
            // The message/rfc822 type limits the chooser to apps that handle email.
            intent.setType("message/rfc822");
            adapter.context.startActivity(Intent.createChooser(intent, "Send Email Through..."));

        }

    }
}
