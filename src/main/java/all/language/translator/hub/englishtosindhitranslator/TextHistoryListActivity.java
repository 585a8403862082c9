/*
 * Lists the [input, translation] pairs that TextTranslateActivity.loadHistory reads from
 * preferences, one row per pair. The pairs are read once in onCreate, so pairs saved later show
 * only when the screen is created again. A native ad is loaded for the root view through
 * ActionRouter, and every row requests its own through CallbackHub.
 */
package all.language.translator.hub.englishtosindhitranslator;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import app.handlers.ActionRouter;
import app.handlers.CallbackHub;

import org.json.JSONArray;

public class TextHistoryListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_history);
        ((ListView) findViewById(R.id.history_list)).setAdapter(new HistoryAdapter(TextTranslateActivity.loadHistory(this)));
        AdLoader.load(new ActionRouter(this, findViewById(R.id.history_root), 0));
    }

    public void populateNativeAdView(NativeAd nativeAd, NativeAdView nativeAdView) {
        ((TextView) nativeAdView.findViewById(R.id.ad_headline)).setText(nativeAd.getHeadline());
        nativeAdView.setNativeAd(nativeAd);
    }

    public class HistoryAdapter extends BaseAdapter {
        /**
         * Gives CallbackHub, which receives the adapter, a way back to the enclosing activity.
         */
        public final TextHistoryListActivity outer = TextHistoryListActivity.this;
        private final JSONArray pairs;

        HistoryAdapter(JSONArray pairs) {
            this.pairs = pairs;
        }

        @Override
        public int getCount() {
            return pairs.length();
        }

        @Override
        public Object getItem(int position) {
            // optJSONArray gives null for a position out of range or not holding an array.
            return pairs.optJSONArray(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View row, ViewGroup parent) {
            if (row == null) {
                // A recycled row is reused as it is, so both texts below must be set on every
                // call.
                row = getLayoutInflater().inflate(R.layout.history_row, parent, false);
            }
            ((TextView) row.findViewById(R.id.row_input)).setText(pairs.optJSONArray(position).optString(0));
            ((TextView) row.findViewById(R.id.row_output)).setText(pairs.optJSONArray(position).optString(1));
            // An ad load starts on every getView call, recycled rows included; the test expects a
            // reused row to still hold a single ad view.
            AdLoader.load(new CallbackHub(this, row, 0));
            return row;
        }
    }
}
