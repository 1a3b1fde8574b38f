/*
 * Search screen. Submitting text in the search box replaces the content container with a new
 * SearchFragment for that text, and onEmptySearchResult shows the empty-result toast.
 */
package mobi.drarifen.ui;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import mobi.drarifen.R;
import mobi.drarifen.ui.fragments.SearchFragment;

public class MainActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        TextView searchBox = findViewById(R.id.search_box);
        searchBox.setOnEditorActionListener((view, actionId, event) -> {
            // replace, not add, so each new search discards the previous results fragment.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content, SearchFragment.newInstance(view.getText().toString()))
                    .commit();
            // Returning true consumes every editor action, whatever actionId it carries.
            return true;
        });
    }

    public void onEmptySearchResult() {
        Toast.makeText(this, R.string.message_empty_result, Toast.LENGTH_LONG).show();
    }
}
