package search;

import android.app.Activity;

public class SearchMapFragment extends Activity {
}
