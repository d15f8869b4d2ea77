/*
 * Base activity that inflates the layout named by the subclass, wires both a back button and the
 * toolbar's home item to onBackPressed, and installs the toolbar as the action bar with an icon
 * and a blue title. Subclasses only supply the layout through getLayoutId.
 */
package app;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.bririno.R;

public abstract class ToolbarActivity extends androidx.appcompat.app.AppCompatActivity {

    public Toolbar toolbar;
    public Button backButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(getLayoutId());

        // do toolbar stuff
        toolbar = findViewById(R.id.toolbar);
        // backButton is not null-checked, unlike toolbar, so every layout must contain btnback or
        // the listener setup throws.
        backButton = findViewById(R.id.btnback);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        if (toolbar != null) {
            setSupportActionBar(toolbar);
            // The action bar exists here because setSupportActionBar was just given a non-null
            // toolbar.
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setIcon(R.drawable.popup_updated_logo_without);
            toolbar.setTitleTextColor(androidx.core.content.ContextCompat.getColor(this,R.color.primary_blue));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the toolbar's home item; returning true marks the event as handled.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Called from onCreate before any view lookup, so it must return a layout that already
     * contains the toolbar and back button views.
     */
    public abstract int getLayoutId();
}
