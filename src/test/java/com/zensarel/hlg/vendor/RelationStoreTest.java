package com.zensarel.hlg.vendor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.kwai.middleware.artorias.db.biz.KmaContactBiz;
import com.kwai.middleware.artorias.db.entity.KMAContact;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The relation SDK's local store: putting a followed user on the black list turns its stored row into relation type 7. */
@RunWith(RobolectricTestRunner.class)
public class RelationStoreTest {
    @Test
    public void blackListSwitchesTheStoredRelation() {
        KmaContactBiz biz = KmaContactBiz.get("test");
        KMAContact followed = new KMAContact();
        followed.setTargetId(42);
        followed.setRelationType(1);
        assertTrue(biz.addFriend(followed));

        assertTrue(biz.addToBlackList(new KMAContact()));  // target 0: nothing stored yet, stored as type 7
        KMAContact again = new KMAContact();
        again.setTargetId(42);
        assertTrue(biz.addToBlackList(again));

        assertNull(biz.find(1, 42));
        assertEquals(42, biz.find(7, 42).getTargetId());
        assertEquals(7, biz.find(7, 0).getRelationType());
    }
}
