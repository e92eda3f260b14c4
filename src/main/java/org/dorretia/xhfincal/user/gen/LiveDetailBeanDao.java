/*
 * Maps LiveDetailBean objects to rows of the LIVE_DETAIL_BEAN table, keyed by a text id. Each
 * field has an ordinal in the Properties table. That ordinal is also its column position in the
 * CREATE statement and its cursor offset when reading, and it is one less than its bind index when
 * writing. createTable and dropTable manage the table itself, the two bindValues overloads copy an
 * entity into a prepared statement, and the readEntity methods copy a cursor row back. The key
 * methods let the base DAO find and cache entities by id, so any new or moved column must change
 * all of these in step.
 */
package org.dorretia.xhfincal.user.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.dorretia.xhfincal.common.bean.LiveDetailBean;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LIVE_DETAIL_BEAN".
*/
public class LiveDetailBeanDao extends AbstractDao<LiveDetailBean, String> {

    public static final String TABLENAME = "LIVE_DETAIL_BEAN";

    /**
     * Properties of entity LiveDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary-key property; entities are identified and cached by this
         * string, not by a SQLite row id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Preimgpath = new Property(2, String.class, "preimgpath", false, "PREIMGPATH");
        public final static Property Marks = new Property(3, String.class, "marks", false, "MARKS");
        public final static Property State = new Property(4, String.class, "state", false, "STATE");
        /**
         * Fields typed long or int map to NOT NULL INTEGER columns and are always bound, even when
         * zero.
         */
        public final static Property Sortid = new Property(5, long.class, "sortid", false, "SORTID");
        public final static Property Createdate = new Property(6, long.class, "createdate", false, "CREATEDATE");
        public final static Property Createuserid = new Property(7, String.class, "createuserid", false, "CREATEUSERID");
        public final static Property Compereuserid = new Property(8, String.class, "compereuserid", false, "COMPEREUSERID");
        public final static Property Anchoruserid = new Property(9, String.class, "anchoruserid", false, "ANCHORUSERID");
        public final static Property Livepush_appname = new Property(10, String.class, "livepush_appname", false, "LIVEPUSH_APPNAME");
        public final static Property Livepush_streamname = new Property(11, String.class, "livepush_streamname", false, "LIVEPUSH_STREAMNAME");
        public final static Property Chatroom_id_compere = new Property(12, String.class, "chatroom_id_compere", false, "CHATROOM_ID_COMPERE");
        public final static Property Chatroom_id_group = new Property(13, String.class, "chatroom_id_group", false, "CHATROOM_ID_GROUP");
        public final static Property Collect = new Property(14, int.class, "collect", false, "COLLECT");
        public final static Property Zannum = new Property(15, int.class, "zannum", false, "ZANNUM");
        public final static Property Collectnum = new Property(16, int.class, "collectnum", false, "COLLECTNUM");
        public final static Property Anchorheadimg = new Property(17, String.class, "anchorheadimg", false, "ANCHORHEADIMG");
        public final static Property Anchorusername = new Property(18, String.class, "anchorusername", false, "ANCHORUSERNAME");
        /**
         * A boxed Long, unlike the other numeric fields, so a missing start time can be stored as
         * NULL; its column is the only INTEGER column without NOT NULL.
         */
        public final static Property Livedatestart = new Property(19, Long.class, "livedatestart", false, "LIVEDATESTART");
        public final static Property Videopath = new Property(20, String.class, "videopath", false, "VIDEOPATH");
        public final static Property Subscribe = new Property(21, int.class, "subscribe", false, "SUBSCRIBE");
        /**
         * The Java name and the column name differ here, since camel case becomes
         * TOTAL_ONLINE_USER_NUM, so queries should use this constant rather than a hand-written
         * column name.
         */
        public final static Property TotalOnlineUserNum = new Property(22, long.class, "totalOnlineUserNum", false, "TOTAL_ONLINE_USER_NUM");
        public final static Property ReadTime = new Property(23, long.class, "readTime", false, "READ_TIME");
        public final static Property Description = new Property(24, String.class, "description", false, "DESCRIPTION");
    }


    /**
     * Standalone form with no session; DaoSession uses the two-argument form below.
     */
    public LiveDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    public LiveDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS
        // "LIVE_DETAIL_BEAN" (...), which does nothing when the table already exists; with false,
        // creating it a second time fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals, because readEntity reads by position:
        // the 25th column, DESCRIPTION, is read at offset + 24.
        db.execSQL("CREATE TABLE " + constraint + "\"LIVE_DETAIL_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
                "\"TITLE\" TEXT," + // 1: title
                "\"PREIMGPATH\" TEXT," + // 2: preimgpath
                "\"MARKS\" TEXT," + // 3: marks
                "\"STATE\" TEXT," + // 4: state
                "\"SORTID\" INTEGER NOT NULL ," + // 5: sortid
                "\"CREATEDATE\" INTEGER NOT NULL ," + // 6: createdate
                "\"CREATEUSERID\" TEXT," + // 7: createuserid
                "\"COMPEREUSERID\" TEXT," + // 8: compereuserid
                "\"ANCHORUSERID\" TEXT," + // 9: anchoruserid
                "\"LIVEPUSH_APPNAME\" TEXT," + // 10: livepush_appname
                "\"LIVEPUSH_STREAMNAME\" TEXT," + // 11: livepush_streamname
                "\"CHATROOM_ID_COMPERE\" TEXT," + // 12: chatroom_id_compere
                "\"CHATROOM_ID_GROUP\" TEXT," + // 13: chatroom_id_group
                "\"COLLECT\" INTEGER NOT NULL ," + // 14: collect
                "\"ZANNUM\" INTEGER NOT NULL ," + // 15: zannum
                "\"COLLECTNUM\" INTEGER NOT NULL ," + // 16: collectnum
                "\"ANCHORHEADIMG\" TEXT," + // 17: anchorheadimg
                "\"ANCHORUSERNAME\" TEXT," + // 18: anchorusername
                "\"LIVEDATESTART\" INTEGER," + // 19: livedatestart
                "\"VIDEOPATH\" TEXT," + // 20: videopath
                "\"SUBSCRIBE\" INTEGER NOT NULL ," + // 21: subscribe
                "\"TOTAL_ONLINE_USER_NUM\" INTEGER NOT NULL ," + // 22: totalOnlineUserNum
                "\"READ_TIME\" INTEGER NOT NULL ," + // 23: readTime
                "\"DESCRIPTION\" TEXT);"); // 24: description
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist raises a SQL error; with true
        // it does nothing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIVE_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LiveDetailBean entity) {
        // Clearing first matters because statements are reused: null fields are skipped below, and
        // without this step a skipped parameter would keep the previous entity's value instead of
        // becoming NULL.
        stmt.clearBindings();
 
        // Bind indices are 1-based, so each index is the property ordinal plus one. A null id
        // leaves parameter 1 NULL, which the NOT NULL primary key rejects on insert.
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String preimgpath = entity.getPreimgpath();
        if (preimgpath != null) {
            stmt.bindString(3, preimgpath);
        }
 
        String marks = entity.getMarks();
        if (marks != null) {
            stmt.bindString(4, marks);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }
        // Primitive fields have no null case, so they are bound unconditionally.
        stmt.bindLong(6, entity.getSortid());
        stmt.bindLong(7, entity.getCreatedate());
 
        String createuserid = entity.getCreateuserid();
        if (createuserid != null) {
            stmt.bindString(8, createuserid);
        }
 
        String compereuserid = entity.getCompereuserid();
        if (compereuserid != null) {
            stmt.bindString(9, compereuserid);
        }
 
        String anchoruserid = entity.getAnchoruserid();
        if (anchoruserid != null) {
            stmt.bindString(10, anchoruserid);
        }
 
        String livepush_appname = entity.getLivepush_appname();
        if (livepush_appname != null) {
            stmt.bindString(11, livepush_appname);
        }
 
        String livepush_streamname = entity.getLivepush_streamname();
        if (livepush_streamname != null) {
            stmt.bindString(12, livepush_streamname);
        }
 
        String chatroom_id_compere = entity.getChatroom_id_compere();
        if (chatroom_id_compere != null) {
            stmt.bindString(13, chatroom_id_compere);
        }
 
        String chatroom_id_group = entity.getChatroom_id_group();
        if (chatroom_id_group != null) {
            stmt.bindString(14, chatroom_id_group);
        }
        stmt.bindLong(15, entity.getCollect());
        stmt.bindLong(16, entity.getZannum());
        stmt.bindLong(17, entity.getCollectnum());
 
        String anchorheadimg = entity.getAnchorheadimg();
        if (anchorheadimg != null) {
            stmt.bindString(18, anchorheadimg);
        }
 
        String anchorusername = entity.getAnchorusername();
        if (anchorusername != null) {
            stmt.bindString(19, anchorusername);
        }
 
        // Unboxed only when present; a null start time leaves parameter 20 NULL.
        Long livedatestart = entity.getLivedatestart();
        if (livedatestart != null) {
            stmt.bindLong(20, livedatestart);
        }
 
        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(21, videopath);
        }
        stmt.bindLong(22, entity.getSubscribe());
        stmt.bindLong(23, entity.getTotalOnlineUserNum());
        stmt.bindLong(24, entity.getReadTime());
 
        // Parameter 25 is the last one, matching the 25 columns declared in createTable.
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(25, description);
        }
    }

    /**
     * Makes the same bindings as the DatabaseStatement overload, but on Android's SQLiteStatement
     * type; if only one of them is changed, the two write paths will fill different columns.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, LiveDetailBean entity) {
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(2, title);
        }
 
        String preimgpath = entity.getPreimgpath();
        if (preimgpath != null) {
            stmt.bindString(3, preimgpath);
        }
 
        String marks = entity.getMarks();
        if (marks != null) {
            stmt.bindString(4, marks);
        }
 
        String state = entity.getState();
        if (state != null) {
            stmt.bindString(5, state);
        }
        stmt.bindLong(6, entity.getSortid());
        stmt.bindLong(7, entity.getCreatedate());
 
        String createuserid = entity.getCreateuserid();
        if (createuserid != null) {
            stmt.bindString(8, createuserid);
        }
 
        String compereuserid = entity.getCompereuserid();
        if (compereuserid != null) {
            stmt.bindString(9, compereuserid);
        }
 
        String anchoruserid = entity.getAnchoruserid();
        if (anchoruserid != null) {
            stmt.bindString(10, anchoruserid);
        }
 
        String livepush_appname = entity.getLivepush_appname();
        if (livepush_appname != null) {
            stmt.bindString(11, livepush_appname);
        }
 
        String livepush_streamname = entity.getLivepush_streamname();
        if (livepush_streamname != null) {
            stmt.bindString(12, livepush_streamname);
        }
 
        String chatroom_id_compere = entity.getChatroom_id_compere();
        if (chatroom_id_compere != null) {
            stmt.bindString(13, chatroom_id_compere);
        }
 
        String chatroom_id_group = entity.getChatroom_id_group();
        if (chatroom_id_group != null) {
            stmt.bindString(14, chatroom_id_group);
        }
        stmt.bindLong(15, entity.getCollect());
        stmt.bindLong(16, entity.getZannum());
        stmt.bindLong(17, entity.getCollectnum());
 
        String anchorheadimg = entity.getAnchorheadimg();
        if (anchorheadimg != null) {
            stmt.bindString(18, anchorheadimg);
        }
 
        String anchorusername = entity.getAnchorusername();
        if (anchorusername != null) {
            stmt.bindString(19, anchorusername);
        }
 
        Long livedatestart = entity.getLivedatestart();
        if (livedatestart != null) {
            stmt.bindLong(20, livedatestart);
        }
 
        String videopath = entity.getVideopath();
        if (videopath != null) {
            stmt.bindString(21, videopath);
        }
        stmt.bindLong(22, entity.getSubscribe());
        stmt.bindLong(23, entity.getTotalOnlineUserNum());
        stmt.bindLong(24, entity.getReadTime());
 
        String description = entity.getDescription();
        if (description != null) {
            stmt.bindString(25, description);
        }
    }

    /**
     * The key is the column at offset + 0; the offset lets this entity's columns start later in
     * the cursor row.
     */
    @Override
    public String readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public LiveDetailBean readEntity(Cursor cursor, int offset) {
        // Arguments must follow the order of the bean's all-fields constructor exactly; many
        // neighbouring arguments are Strings, so a swap would compile and quietly put values into
        // the wrong fields. Primitive columns are read without a null check because the schema
        // declares them NOT NULL.
        LiveDetailBean entity = new LiveDetailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // preimgpath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // marks
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // state
            cursor.getLong(offset + 5), // sortid
            cursor.getLong(offset + 6), // createdate
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // createuserid
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // compereuserid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // anchoruserid
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // livepush_appname
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // livepush_streamname
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // chatroom_id_compere
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // chatroom_id_group
            cursor.getInt(offset + 14), // collect
            cursor.getInt(offset + 15), // zannum
            cursor.getInt(offset + 16), // collectnum
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // anchorheadimg
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // anchorusername
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // livedatestart
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // videopath
            cursor.getInt(offset + 21), // subscribe
            cursor.getLong(offset + 22), // totalOnlineUserNum
            cursor.getLong(offset + 23), // readTime
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // description
        );
        return entity;
    }
     
    /**
     * Refills an existing object in place, using the same offsets as the constructor form above,
     * so both readers must stay aligned with the column order.
     */
    @Override
    public void readEntity(Cursor cursor, LiveDetailBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPreimgpath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setMarks(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setState(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSortid(cursor.getLong(offset + 5));
        entity.setCreatedate(cursor.getLong(offset + 6));
        entity.setCreateuserid(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCompereuserid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setAnchoruserid(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setLivepush_appname(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setLivepush_streamname(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setChatroom_id_compere(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setChatroom_id_group(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setCollect(cursor.getInt(offset + 14));
        entity.setZannum(cursor.getInt(offset + 15));
        entity.setCollectnum(cursor.getInt(offset + 16));
        entity.setAnchorheadimg(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setAnchorusername(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        // The only nullable numeric column, so it alone gets an isNull check before getLong.
        entity.setLivedatestart(cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19));
        entity.setVideopath(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSubscribe(cursor.getInt(offset + 21));
        entity.setTotalOnlineUserNum(cursor.getLong(offset + 22));
        entity.setReadTime(cursor.getLong(offset + 23));
        entity.setDescription(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
     }
    
    /**
     * Returns the id the caller already set; rowId is ignored because the key is the text id, not
     * the SQLite row id.
     */
    @Override
    protected final String updateKeyAfterInsert(LiveDetailBean entity, long rowId) {
        return entity.getId();
    }
    
    /**
     * Accepts a null entity and returns a null key for it.
     */
    @Override
    public String getKey(LiveDetailBean entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * True when the id is set. Unlike getKey, this calls getId() directly, so a null entity throws
     * NullPointerException.
     */
    @Override
    public boolean hasKey(LiveDetailBean entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base DAO run updates for this entity type, not only inserts and
     * deletes.
     */
    @Override    
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
