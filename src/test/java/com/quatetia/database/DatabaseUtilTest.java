/*
 * Exercises the local message database under Robolectric. After clearing it, the test inserts a
 * full item and is refused a three-argument one. An update with the same id replaces the row
 * instead of adding one, and deleting by id leaves nothing to find.
 */
package com.quatetia.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatabaseUtilTest {

    @Test
    public void keepsOneRowPerConversationAndRefusesIncompleteItems() {
        DatabaseUtil db = DatabaseUtil.getInstance(RuntimeEnvironment.getApplication());
        // Emptied first, so rows left by earlier use cannot change the count of one checked below.
        db.deleteAll();
        assertTrue(db.insert(new MessageItem("7", "Ann", "pic", "hi", "100", "1", "0")));
        assertFalse(db.insert(new MessageItem("8", "Bob", "pic")));

        MessageItem changed = new MessageItem("7", "Ann", "pic", "bye", "200", "2", "0");
        assertTrue(db.update(changed));
        List<MessageItem> all = db.getMsgListForDataBase();
        assertEquals(1, all.size());
        assertEquals("bye", all.get(0).getUser_msg());
        assertEquals("bye", db.searchById("7").getUser_msg());

        assertTrue(db.delete("7"));
        assertNull(db.searchById("7"));
    }
}
