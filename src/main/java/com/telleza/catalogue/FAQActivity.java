package com.telleza.catalogue;

import android.app.Activity;

public class FAQActivity extends Activity {
}
