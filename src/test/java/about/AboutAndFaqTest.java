/*
 * Opens the about and FAQ screens under Robolectric and checks what they render: the label on the
 * about screen, and a FAQ list with one row for each entry of the faq string array.
 */
package about;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;
import android.widget.TextView;

import com.telleza.catalogue.FAQActivity;
import com.telleza.catalogue.catalogue.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutAndFaqTest {

    @Test
    public void aboutShowsNameAndVersion() {
        AboutActivity activity = Robolectric.setupActivity(AboutActivity.class);
        assertEquals("Catalogue 2.2.4", ((TextView) activity.findViewById(R.id.versiontxt)).getText().toString());
    }

    @Test
    public void faqShowsEachQuestionWithItsAnswer() {
        FAQActivity activity = Robolectric.setupActivity(FAQActivity.class);
        ListView list = activity.findViewById(R.id.listview);
        String[] faq = activity.getResources().getStringArray(R.array.faq);
        assertEquals(faq.length, list.getAdapter().getCount());
        // Row 0 is inflated with no recycled view. Its item_text must hold the whole array entry,
        // with the question and the answer together, because the next check splits that entry on a
        // newline and takes the first line as the question.
        TextView row = list.getAdapter().getView(0, null, list).findViewById(R.id.item_text);
        assertEquals(faq[0], row.getText().toString());
        assertEquals("How do I find the part for my vehicle?", faq[0].split("\n")[0]);
    }
}
