package com.telleza.catalogue;

import android.app.Activity;

public class ZoomActivity extends Activity {
}
