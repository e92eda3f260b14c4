/*
 * Stores NewsDetailBean objects in one SQLite table of 26 columns keyed by a text id, built on
 * greenDAO's AbstractDao. Writes go through bindValues, which copies each field into the statement
 * by position. Reads go through readKey and the two readEntity methods, which take fields back
 * from the cursor at offset plus ordinal. Every field maps directly to TEXT or INTEGER except the
 * preimglist string list, which passes through the nested StringListConverter as JSON text on the
 * way in and out. The ordinal in Properties, the CREATE column order, the bind index (ordinal + 1)
 * and the cursor index (offset + ordinal) must stay aligned across all these methods.
 */
package org.dorretia.xhfincal.user.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.dorretia.xhfincal.homepage.bean.NewsDetailBean;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.converter.PropertyConverter;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "NEWS_DETAIL_BEAN".
*/
public class NewsDetailBeanDao extends AbstractDao<NewsDetailBean, String> {

    /**
     * Matches the quoted table name in createTable and dropTable; the three must be changed
     * together.
     */
    public static final String TABLENAME = "NEWS_DETAIL_BEAN";

    /**
     * Properties of entity NewsDetailBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key; its column is TEXT, so keys are strings
         * the caller chooses, not row ids assigned by SQLite.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Content = new Property(1, String.class, "content", false, "CONTENT");
        public final static Property Author = new Property(2, String.class, "author", false, "AUTHOR");
        public final static Property Title = new Property(3, String.class, "title", false, "TITLE");
        public final static Property Channeltype = new Property(4, String.class, "channeltype", false, "CHANNELTYPE");
        public final static Property Channelname = new Property(5, String.class, "channelname", false, "CHANNELNAME");
        public final static Property Marks = new Property(6, String.class, "marks", false, "MARKS");
        public final static Property Headimg = new Property(7, String.class, "headimg", false, "HEADIMG");
        public final static Property Userid = new Property(8, String.class, "userid", false, "USERID");
        public final static Property Type = new Property(9, String.class, "type", false, "TYPE");
        /**
         * publishdate is one of four primitive fields here, together with collect, commentNum and
         * readTime. Only these four map to INTEGER NOT NULL columns; all other columns are
         * nullable TEXT.
         */
        public final static Property Publishdate = new Property(10, long.class, "publishdate", false, "PUBLISHDATE");
        public final static Property Titleimgpath = new Property(11, String.class, "titleimgpath", false, "TITLEIMGPATH");
        public final static Property Preimgtype = new Property(12, String.class, "preimgtype", false, "PREIMGTYPE");
        public final static Property Publisher = new Property(13, String.class, "publisher", false, "PUBLISHER");
        public final static Property Channelid = new Property(14, String.class, "channelid", false, "CHANNELID");
        /**
         * Declared as String because that is the stored column type; the entity field itself is a
         * List<String>, converted by preimglistConverter.
         */
        public final static Property Preimglist = new Property(15, String.class, "preimglist", false, "PREIMGLIST");
        public final static Property Collect = new Property(16, int.class, "collect", false, "COLLECT");
        public final static Property CommentNum = new Property(17, int.class, "commentNum", false, "COMMENT_NUM");
        public final static Property Linkurl = new Property(18, String.class, "linkurl", false, "LINKURL");
        public final static Property Proofread = new Property(19, String.class, "proofread", false, "PROOFREAD");
        public final static Property Reporter = new Property(20, String.class, "reporter", false, "REPORTER");
        public final static Property Source = new Property(21, String.class, "source", false, "SOURCE");
        public final static Property ReadTime = new Property(22, long.class, "readTime", false, "READ_TIME");
        public final static Property Linkchannelid = new Property(23, String.class, "linkchannelid", false, "LINKCHANNELID");
        public final static Property Linkchannelname = new Property(24, String.class, "linkchannelname", false, "LINKCHANNELNAME");
        public final static Property Linkchannetype = new Property(25, String.class, "linkchannetype", false, "LINKCHANNETYPE");
    }

    /**
     * One converter instance per DAO, shared by both bindValues overloads and both readEntity
     * overloads, so writing and reading use the same JSON form.
     */
    private final StringListConverter preimglistConverter = new StringListConverter();


    /**
     * The DaoConfig carries the table and column setup; the second constructor also links this DAO
     * to the DaoSession that created it.
     */
    public NewsDetailBeanDao(DaoConfig config) {
        super(config);
    }
    
    public NewsDetailBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists true lets this run against a database that already has the table; false
        // makes CREATE fail in that case.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Each column's position in this statement equals its Property ordinal and its trailing
        // index comment. Inserting a column in the middle shifts every later bind and cursor
        // index.
        db.execSQL("CREATE TABLE " + constraint + "\"NEWS_DETAIL_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ,"  + // 0: id
                "\"CONTENT\" TEXT,"  + // 1: content
                "\"AUTHOR\" TEXT,"  + // 2: author
                "\"TITLE\" TEXT,"  + // 3: title
                "\"CHANNELTYPE\" TEXT,"  + // 4: channeltype
                "\"CHANNELNAME\" TEXT,"  + // 5: channelname
                "\"MARKS\" TEXT,"  + // 6: marks
                "\"HEADIMG\" TEXT,"  + // 7: headimg
                "\"USERID\" TEXT,"  + // 8: userid
                "\"TYPE\" TEXT,"  + // 9: type
                "\"PUBLISHDATE\" INTEGER NOT NULL ,"  + // 10: publishdate
                "\"TITLEIMGPATH\" TEXT,"  + // 11: titleimgpath
                "\"PREIMGTYPE\" TEXT,"  + // 12: preimgtype
                "\"PUBLISHER\" TEXT,"  + // 13: publisher
                "\"CHANNELID\" TEXT,"  + // 14: channelid
                "\"PREIMGLIST\" TEXT,"  + // 15: preimglist
                "\"COLLECT\" INTEGER NOT NULL ,"  + // 16: collect
                "\"COMMENT_NUM\" INTEGER NOT NULL ,"  + // 17: commentNum
                "\"LINKURL\" TEXT,"  + // 18: linkurl
                "\"PROOFREAD\" TEXT,"  + // 19: proofread
                "\"REPORTER\" TEXT,"  + // 20: reporter
                "\"SOURCE\" TEXT,"  + // 21: source
                "\"READ_TIME\" INTEGER NOT NULL ,"  + // 22: readTime
                "\"LINKCHANNELID\" TEXT,"  + // 23: linkchannelid
                "\"LINKCHANNELNAME\" TEXT,"  + // 24: linkchannelname
                "\"LINKCHANNETYPE\" TEXT);"); // 25: linkchannetype
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true avoids an error when the table is already gone.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NEWS_DETAIL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, NewsDetailBean entity) {
        // The statement is reused from one entity to the next, so bindings are cleared first. Any
        // String left null below then binds as SQL NULL rather than inheriting the previous
        // entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // A null id is never bound, leaving ID as NULL, which the NOT NULL primary key
            // rejects; an entity needs its id set before insert or update.
            stmt.bindString(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(5, channeltype);
        }
 
        String channelname = entity.getChannelname();
        if (channelname != null) {
            stmt.bindString(6, channelname);
        }
 
        String marks = entity.getMarks();
        if (marks != null) {
            stmt.bindString(7, marks);
        }
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(8, headimg);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(9, userid);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
        // Primitive values are bound unconditionally because they cannot be null; bind index 11 is
        // ordinal 10 plus one, as for every column.
        stmt.bindLong(11, entity.getPublishdate());
 
        String titleimgpath = entity.getTitleimgpath();
        if (titleimgpath != null) {
            stmt.bindString(12, titleimgpath);
        }
 
        String preimgtype = entity.getPreimgtype();
        if (preimgtype != null) {
            stmt.bindString(13, preimgtype);
        }
 
        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(14, publisher);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(15, channelid);
        }
 
        List<String> preimglist = entity.getPreimglist();
        if (preimglist != null) {
            // The list goes in as JSON text: a list of the two strings a and b is stored as
            // ["a","b"], and an empty list as []. A null list leaves the column NULL.
            stmt.bindString(16, preimglistConverter.convertToDatabaseValue(preimglist));
        }
        // The int counts widen to long for bindLong and come back through getInt; index 17 is
        // collect (ordinal 16) and 18 is commentNum (ordinal 17).
        stmt.bindLong(17, entity.getCollect());
        stmt.bindLong(18, entity.getCommentNum());
 
        String linkurl = entity.getLinkurl();
        if (linkurl != null) {
            stmt.bindString(19, linkurl);
        }
 
        String proofread = entity.getProofread();
        if (proofread != null) {
            stmt.bindString(20, proofread);
        }
 
        String reporter = entity.getReporter();
        if (reporter != null) {
            stmt.bindString(21, reporter);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(22, source);
        }
        // readTime sits between the source and linkchannelid text columns, so its bind index 23
        // must follow ordinal 22 even though it is not grouped with the other numbers.
        stmt.bindLong(23, entity.getReadTime());
 
        String linkchannelid = entity.getLinkchannelid();
        if (linkchannelid != null) {
            stmt.bindString(24, linkchannelid);
        }
 
        String linkchannelname = entity.getLinkchannelname();
        if (linkchannelname != null) {
            stmt.bindString(25, linkchannelname);
        }
 
        String linkchannetype = entity.getLinkchannetype();
        if (linkchannetype != null) {
            // Index 26 is the last of the 26 columns, matching ordinal 25.
            stmt.bindString(26, linkchannetype);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, NewsDetailBean entity) {
        // The same sequence for the platform SQLiteStatement type; any change to the
        // DatabaseStatement overload above has to be mirrored here, index for index.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(2, content);
        }
 
        String author = entity.getAuthor();
        if (author != null) {
            stmt.bindString(3, author);
        }
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(4, title);
        }
 
        String channeltype = entity.getChanneltype();
        if (channeltype != null) {
            stmt.bindString(5, channeltype);
        }
 
        String channelname = entity.getChannelname();
        if (channelname != null) {
            stmt.bindString(6, channelname);
        }
 
        String marks = entity.getMarks();
        if (marks != null) {
            stmt.bindString(7, marks);
        }
 
        String headimg = entity.getHeadimg();
        if (headimg != null) {
            stmt.bindString(8, headimg);
        }
 
        String userid = entity.getUserid();
        if (userid != null) {
            stmt.bindString(9, userid);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(10, type);
        }
        stmt.bindLong(11, entity.getPublishdate());
 
        String titleimgpath = entity.getTitleimgpath();
        if (titleimgpath != null) {
            stmt.bindString(12, titleimgpath);
        }
 
        String preimgtype = entity.getPreimgtype();
        if (preimgtype != null) {
            stmt.bindString(13, preimgtype);
        }
 
        String publisher = entity.getPublisher();
        if (publisher != null) {
            stmt.bindString(14, publisher);
        }
 
        String channelid = entity.getChannelid();
        if (channelid != null) {
            stmt.bindString(15, channelid);
        }
 
        List<String> preimglist = entity.getPreimglist();
        if (preimglist != null) {
            // Uses the same converter as the other overload, so both statement types write
            // identical JSON for the list.
            stmt.bindString(16, preimglistConverter.convertToDatabaseValue(preimglist));
        }
        stmt.bindLong(17, entity.getCollect());
        stmt.bindLong(18, entity.getCommentNum());
 
        String linkurl = entity.getLinkurl();
        if (linkurl != null) {
            stmt.bindString(19, linkurl);
        }
 
        String proofread = entity.getProofread();
        if (proofread != null) {
            stmt.bindString(20, proofread);
        }
 
        String reporter = entity.getReporter();
        if (reporter != null) {
            stmt.bindString(21, reporter);
        }
 
        String source = entity.getSource();
        if (source != null) {
            stmt.bindString(22, source);
        }
        // Same index rule as above: readTime, ordinal 22, becomes bind index 23 here too.
        stmt.bindLong(23, entity.getReadTime());
 
        String linkchannelid = entity.getLinkchannelid();
        if (linkchannelid != null) {
            stmt.bindString(24, linkchannelid);
        }
 
        String linkchannelname = entity.getLinkchannelname();
        if (linkchannelname != null) {
            stmt.bindString(25, linkchannelname);
        }
 
        String linkchannetype = entity.getLinkchannetype();
        if (linkchannetype != null) {
            stmt.bindString(26, linkchannetype);
        }
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so the key is read from
        // offset + 0; a NULL id comes back as null.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public NewsDetailBean readEntity(Cursor cursor, int offset) {
        // Arguments are passed in ordinal order, so they must match the constructor's parameter
        // order. NULL text columns become null without calling getString, and a NULL preimglist
        // gives a null list without reaching the converter.
        NewsDetailBean entity = new NewsDetailBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // content
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // author
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // title
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // channeltype
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // channelname
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // marks
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // headimg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // userid
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // type
            cursor.getLong(offset + 10), // publishdate
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // titleimgpath
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // preimgtype
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // publisher
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // channelid
            cursor.isNull(offset + 15) ? null : preimglistConverter.convertToEntityProperty(cursor.getString(offset + 15)), // preimglist
            cursor.getInt(offset + 16), // collect
            cursor.getInt(offset + 17), // commentNum
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // linkurl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // proofread
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // reporter
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // source
            cursor.getLong(offset + 22), // readTime
            cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23), // linkchannelid
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // linkchannelname
            cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25) // linkchannetype
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, NewsDetailBean entity, int offset) {
        // Refreshes an existing object in place with the same column-to-field mapping as the
        // constructor overload, setting all 26 fields so none keep stale values.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setContent(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAuthor(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTitle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setChanneltype(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setChannelname(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMarks(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setHeadimg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setUserid(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setType(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        // The primitive columns are read without an isNull check, because the table declares them
        // NOT NULL.
        entity.setPublishdate(cursor.getLong(offset + 10));
        entity.setTitleimgpath(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setPreimgtype(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setPublisher(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setChannelid(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        // A NULL column skips the converter and yields null; otherwise the JSON text is parsed
        // back into a new list.
        entity.setPreimglist(cursor.isNull(offset + 15) ? null : preimglistConverter.convertToEntityProperty(cursor.getString(offset + 15)));
        entity.setCollect(cursor.getInt(offset + 16));
        entity.setCommentNum(cursor.getInt(offset + 17));
        entity.setLinkurl(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setProofread(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
        entity.setReporter(cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20));
        entity.setSource(cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21));
        entity.setReadTime(cursor.getLong(offset + 22));
        entity.setLinkchannelid(cursor.isNull(offset + 23) ? null : cursor.getString(offset + 23));
        entity.setLinkchannelname(cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24));
        entity.setLinkchannetype(cursor.isNull(offset + 25) ? null : cursor.getString(offset + 25));
     }
    
    @Override
    protected final String updateKeyAfterInsert(NewsDetailBean entity, long rowId) {
        // The key is the entity's own text id, so the rowId SQLite reports for the insert is not
        // used as the key.
        return entity.getId();
    }
    
    @Override
    public String getKey(NewsDetailBean entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NewsDetailBean entity) {
        // True only when the id is set; unlike getKey, this needs a non-null entity.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Reports that fields can be changed after construction, which the in-place readEntity
        // overload depends on.
        return true;
    }
    
    /**
     * preimglist is stored as a JSON array string.
     */
    public static class StringListConverter implements PropertyConverter<List<String>, String> {
        /**
         * Static, so every StringListConverter instance shares one Gson.
         */
        private static final Gson GSON = new Gson();

        @Override
        public List<String> convertToEntityProperty(String databaseValue) {
            // The anonymous TypeToken subclass keeps the generic type List<String>, which erasure
            // would lose with a plain class literal; input ["x","y"] yields a two-element list.
            return GSON.fromJson(databaseValue, new TypeToken<List<String>>() {
            }.getType());
        }

        @Override
        public String convertToDatabaseValue(List<String> entityProperty) {
            // The bindValues methods check for null before calling this, so it never receives a
            // null list here; an empty list gives [].
            return GSON.toJson(entityProperty);
        }
    }

}
