package com.telleza.catalogue;

import android.app.Activity;

public class EditProfileActivity extends Activity {
}
