/*
 * Constants for the push messaging code. Both notification ids are drawn once at class load, each
 * in 1000 to 9998 (nextInt(8999) plus 1000).
 */
package fcm;

import java.util.Random;

public class Config
{

    public static final String SHARED_PREF = "ah_firebase";
    public static final String TOPIC_GLOBAL = "global";

    public static final String REGISTRATION_COMPLETE = "registrationComplete";

    public static final Random random = new Random();
    public static final int NOTIFICATION_ID = random.nextInt(8999) + 1000;

    public static final int NOTIFICATION_ID_BIG_IMAGE = random.nextInt(8999) + 1000;




    public static final String PUSH_NOTIFICATION = "pushNotification";


}
