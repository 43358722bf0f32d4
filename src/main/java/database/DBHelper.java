/*
 * Copies a database file bundled in the app's assets into a folder under the app's data directory
 * and opens it by path. The SQLiteOpenHelper callbacks stay empty, so no schema is built here. The
 * constructor sets the static target path from the package name, so it must run before
 * readDataBase. Each readDataBase call overwrites any file already copied.
 */
package database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import persistency.ServerConnection;

public class DBHelper extends SQLiteOpenHelper {
    private static String DATABASE_PATH;

    SQLiteDatabase sqLiteDatabase=null;
    private String INPUT_DB_PATH;

    private static int version = 1;

    private static final String DATABASENAME = "rane";
    private static final String FILENAME = "rane";
    private Context context;

    public DBHelper(Context context) {
        super(context, DATABASENAME , null, version);
        this.context = context;
        // The path is built by hand, so the copied file ends at
        // /data/data/<package>/app_rane/rane/rane. The field is static, so the last helper
        // constructed sets it for every instance.
        DATABASE_PATH = "/data/data/" + context.getPackageName() + "/app_rane/"+DATABASENAME+"/";

    }




    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase)
    {


    }

    // Copies the bundled database from the assets into the app folder and opens it
    public SQLiteDatabase readDataBase()
    {
        InputStream myInput = null;
        OutputStream myOutput = null;
        try {
            myInput = context.getAssets().open(FILENAME);


            Log.e("sample", "Starting copying");

            File f = new File(DATABASE_PATH);

            // mkdirs also builds missing parent folders. Its result is only logged, so a failure
            // surfaces later when the output stream cannot be opened.
            if (!f.exists()) {
                Boolean folderstatus = f.mkdirs();

                Log.v("Folder","Created");
                Log.v("Folder",folderstatus.toString());


            }
            myOutput = new FileOutputStream(DATABASE_PATH + FILENAME);
            byte[] buffer = new byte[1024];

            while (true) {

                // read returns -1 at end of stream, which ends the loop; each pass writes only the
                // bytes actually read.
                int length = myInput.read(buffer);
                if (length <= 0)
                    break;
                myOutput.write(buffer, 0, length);

            }
            Log.e("sample", "Completed");
            myOutput.flush();
            myOutput.close();
            myInput.close();

            // The file is opened directly by path rather than through getWritableDatabase, so
            // onCreate and onUpgrade never run for it.
            sqLiteDatabase=SQLiteDatabase.openDatabase(DATABASE_PATH + FILENAME, null, SQLiteDatabase.CREATE_IF_NECESSARY | SQLiteDatabase.NO_LOCALIZED_COLLATORS);
            return sqLiteDatabase;
        }

        catch (Exception e)
        {
            // On any failure the streams are closed and the method falls through to return the
            // field, which is null unless an earlier call opened a database.
            ServerConnection.close(myOutput, myInput);
            Log.v("errorr", String.valueOf(e));
        }

        return sqLiteDatabase;

    }


    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {

    }
}
