/*
 * Drives the area, report and right-position dialogs on a Robolectric activity and checks what
 * each one shows or reports. confirmArea builds an AreaDialog from province JSON and can preselect
 * ids. It then shows the dialog, clicks the confirm view and returns the listener's six arguments
 * joined by commas.
 */
package com.dordeno.commitlibrary.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import com.dordeno.commitlibrary.R;
import com.dordeno.commitlibrary.common_entity.AreaEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogTest {

    /**
     * A single set-up activity hosts every dialog in a test. JUnit makes a new instance for each
     * test, so each test gets a fresh host.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /** Opens the area dialog on these provinces and confirms: the ids and names it reports. */
    private String confirmArea(String provinces, int... selected) {
        StringBuilder picked = new StringBuilder();
        AreaDialog dialog = new AreaDialog(activity)
                .setListener((p, c, a, pn, cn, an) -> picked.append(p + "," + c + "," + a + "," + pn + "," + cn + "," + an))
                .addProvinces(new Gson().fromJson(provinces, new TypeToken<List<AreaEntity>>() { }.getType()));
        // selectArea takes exactly three ids. With no ids the dialog keeps its default, which the
        // second case expects to be the first province: 11,0,0 with empty city and area names,
        // even though that province's child list is empty.
        if (selected.length > 0) {
            dialog.selectArea(selected[0], selected[1], selected[2]);
        }
        dialog.show();
        dialog.findViewById(R.id.tv_certain).performClick();
        return picked.toString();
    }

    @Test
    public void theAreaDialogReportsTheSelectionOfOneProvinceAndOpensOnAnEmptyCityOrAreaList() {
        assertEquals("44,4419,0,广东省,东莞市,",
                confirmArea("[{area_id:44,title:'广东省',child:[{area_id:4419,title:'东莞市',child:[]}]}]", 44, 4419, 0));
        assertEquals("11,0,0,北京市,,",
                confirmArea("[{area_id:11,title:'北京市',child:[]},{area_id:44,title:'广东省',child:[]}]"));
    }

    @Test
    public void theReportReasonTakesTextAndTheRightPositionDialogOpens() {
        ReportDialog report = new ReportDialog(activity);
        report.show();
        EditText reason = report.findViewById(R.id.edit_report_reason);
        assertEquals(InputType.TYPE_CLASS_TEXT, reason.getInputType() & InputType.TYPE_MASK_CLASS);

        RightPositionDialog dialog = new RightPositionDialog(activity) { };
        dialog.show();
        assertTrue(dialog.isShowing());
    }
}
