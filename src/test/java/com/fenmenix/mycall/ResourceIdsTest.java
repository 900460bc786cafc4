/*
 * Checks by reflection that DrawableIds and Styleables hold the same values as R.drawable and
 * R.styleable. For drawables, both classes must have the same fixed field count, and each id must
 * resolve back to a resource entry of the same name. For styleables, array fields must match
 * element by element and other static fields must match as ints; instance fields are skipped.
 */
package com.fenmenix.mycall;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.res.Resources;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The code uses DrawableIds and Styleables as resource ids: they must be the ids aapt gives. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ResourceIdsTest {

    @Test
    public void drawableIdsAreTheGeneratedIds() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        Field[] fields = DrawableIds.class.getFields();
        // Both counts are pinned to the same number, so a drawable added on one side only fails
        // here.
        assertEquals(1148, fields.length);
        assertEquals(1148, R.drawable.class.getFields().length);
        for (Field f : fields) {
            int id = f.getInt(null);
            assertEquals(f.getName(), id, R.drawable.class.getField(f.getName()).getInt(null));
            assertEquals(f.getName(), res.getResourceEntryName(id));
        }
    }

    @Test
    public void styleablesAreTheGeneratedAttrIds() throws Exception {
        for (Field f : Styleables.class.getFields()) {
            // getField throws NoSuchFieldException for a Styleables field with no R.styleable
            // counterpart, failing the test.
            Field generated = R.styleable.class.getField(f.getName());
            if (f.getType() == int[].class) {
                assertArrayEquals(f.getName(), (int[]) generated.get(null), (int[]) f.get(null));
            } else if (Modifier.isStatic(f.getModifiers())) {
                assertEquals(f.getName(), generated.getInt(null), f.getInt(null));
            }
        }
    }
}
