/*
 * Persists ChannelBean objects in one SQLite table keyed by a text id, using greenDAO's
 * AbstractDao. bindValues writes an entity into an insert or update statement, and readKey and the
 * readEntity pair read a key or an entity back from a cursor row. The five text columns may be
 * NULL, while createdate, collect and readTime are INTEGER NOT NULL; collect is an int in Java but
 * is bound as a long. A column's Properties ordinal, its place in CREATE TABLE, its bind index
 * (ordinal + 1) and its cursor index (offset + ordinal) have to agree everywhere.
 */
package org.dorretia.xhfincal.user.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.dorretia.xhfincal.homepage.bean.ChannelBean;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "CHANNEL_BEAN".
*/
public class ChannelBeanDao extends AbstractDao<ChannelBean, String> {

    /**
     * Matches the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "CHANNEL_BEAN";

    /**
     * Properties of entity ChannelBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 give each column's position; only Id is flagged as primary key.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Fullname = new Property(2, String.class, "fullname", false, "FULLNAME");
        public final static Property Preimgpath = new Property(3, String.class, "preimgpath", false, "PREIMGPATH");
        public final static Property Content = new Property(4, String.class, "content", false, "CONTENT");
        public final static Property Createdate = new Property(5, long.class, "createdate", false, "CREATEDATE");
        public final static Property Collect = new Property(6, int.class, "collect", false, "COLLECT");
        public final static Property ReadTime = new Property(7, long.class, "readTime", false, "READ_TIME");
    }


    public ChannelBeanDao(DaoConfig config) {
        super(config);
    }
    
    public ChannelBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, running this on a database that already has the table makes
        // execSQL fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"CHANNEL_BEAN\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ,"  + // 0: id
                "\"NAME\" TEXT,"  + // 1: name
                "\"FULLNAME\" TEXT,"  + // 2: fullname
                "\"PREIMGPATH\" TEXT,"  + // 3: preimgpath
                "\"CONTENT\" TEXT,"  + // 4: content
                "\"CREATEDATE\" INTEGER NOT NULL ,"  + // 5: createdate
                "\"COLLECT\" INTEGER NOT NULL ,"  + // 6: collect
                "\"READ_TIME\" INTEGER NOT NULL );"); // 7: readTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists true keeps the drop from failing when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"CHANNEL_BEAN\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ChannelBean entity) {
        // Clearing is needed because the statement is reused. A null name, for example, is skipped
        // below and would otherwise keep the last entity's bound name.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // If id is null it stays NULL, and the NOT NULL primary key then rejects the row.
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String fullname = entity.getFullname();
        if (fullname != null) {
            stmt.bindString(3, fullname);
        }
 
        String preimgpath = entity.getPreimgpath();
        if (preimgpath != null) {
            stmt.bindString(4, preimgpath);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        // Each bind index is the ordinal plus one: createdate, ordinal 5, goes to 6; collect,
        // ordinal 6, goes to 7; readTime, ordinal 7, goes to 8.
        stmt.bindLong(6, entity.getCreatedate());
        // collect is widened from int to long for binding and read back with getInt.
        stmt.bindLong(7, entity.getCollect());
        stmt.bindLong(8, entity.getReadTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ChannelBean entity) {
        // Mirrors the DatabaseStatement overload for the platform statement type; the two must
        // bind the same indexes.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(1, id);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String fullname = entity.getFullname();
        if (fullname != null) {
            stmt.bindString(3, fullname);
        }
 
        String preimgpath = entity.getPreimgpath();
        if (preimgpath != null) {
            stmt.bindString(4, preimgpath);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getCreatedate());
        stmt.bindLong(7, entity.getCollect());
        stmt.bindLong(8, entity.getReadTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read at offset because the row may hold
        // other columns before it.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ChannelBean readEntity(Cursor cursor, int offset) {
        // Arguments follow ordinal order and must match the ChannelBean constructor's parameter
        // order; NULL text becomes null.
        ChannelBean entity = new ChannelBean( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // fullname
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // preimgpath
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getLong(offset + 5), // createdate
            cursor.getInt(offset + 6), // collect
            cursor.getLong(offset + 7) // readTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ChannelBean entity, int offset) {
        // Overwrites all eight fields of an existing ChannelBean with the same mapping as the
        // constructor overload.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setFullname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPreimgpath(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCreatedate(cursor.getLong(offset + 5));
        entity.setCollect(cursor.getInt(offset + 6));
        entity.setReadTime(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ChannelBean entity, long rowId) {
        // The text id is the key, so the rowId from the insert is ignored.
        return entity.getId();
    }
    
    @Override
    public String getKey(ChannelBean entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ChannelBean entity) {
        // Needs a non-null entity; returns true once an id is set.
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // The in-place readEntity overload needs setters, which ChannelBean provides.
        return true;
    }
    
}
