/*
 * Maps ActivityBeanListValue objects to rows of one SQLite table keyed by a text id, on top of
 * greenDAO's AbstractDao. createTable and dropTable manage the table, bindValues copies an entity
 * into a write statement, and readKey and the two readEntity methods rebuild a key or an entity
 * from a cursor row. Four columns are nullable TEXT and three are INTEGER NOT NULL longs. The
 * CREATE column order, the Properties ordinals, the bind indexes (ordinal + 1) and the cursor
 * indexes (offset + ordinal) must stay aligned in every method.
 */
package org.dorretia.xhfincal.user.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.dorretia.xhfincal.activity.bean.ActivityBeanListValue;
import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ACTIVITY_BEAN_LIST_VALUE".
*/
public class ActivityBeanListValueDao extends AbstractDao<ActivityBeanListValue, String> {

    public static final String TABLENAME = "ACTIVITY_BEAN_LIST_VALUE";

    /**
     * Properties of entity ActivityBeanListValue.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, field name, primary-key flag and column name. Id is
         * the only key, and it is text the caller supplies, not a SQLite row id.
         */
        public final static Property Id = new Property(0, String.class, "id", true, "ID");
        public final static Property Title = new Property(1, String.class, "title", false, "TITLE");
        public final static Property Preimgpath = new Property(2, String.class, "preimgpath", false, "PREIMGPATH");
        public final static Property Address = new Property(3, String.class, "address", false, "ADDRESS");
        public final static Property Startdate = new Property(4, long.class, "startdate", false, "STARTDATE");
        public final static Property Enddate = new Property(5, long.class, "enddate", false, "ENDDATE");
        public final static Property ReadTime = new Property(6, long.class, "readTime", false, "READ_TIME");
    }


    public ActivityBeanListValueDao(DaoConfig config) {
        super(config);
    }
    
    public ActivityBeanListValueDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With true, creating an existing table does nothing; with false, it is an error.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACTIVITY_BEAN_LIST_VALUE\" (" + //
                "\"ID\" TEXT PRIMARY KEY NOT NULL ,"  + // 0: id
                "\"TITLE\" TEXT,"  + // 1: title
                "\"PREIMGPATH\" TEXT,"  + // 2: preimgpath
                "\"ADDRESS\" TEXT,"  + // 3: address
                "\"STARTDATE\" INTEGER NOT NULL ,"  + // 4: startdate
                "\"ENDDATE\" INTEGER NOT NULL ,"  + // 5: enddate
                "\"READ_TIME\" INTEGER NOT NULL );"); // 6: readTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACTIVITY_BEAN_LIST_VALUE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ActivityBeanListValue entity) {
        // The statement is reused, so clearing first makes each string skipped below for being
        // null bind as NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        String id = entity.getId();
        if (id != null) {
            // An unbound id stays NULL, which the ID column's NOT NULL primary key rejects, so an
            // entity needs an id before it is written.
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
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        // The long fields are bound without null checks. Each index is the ordinal plus one:
        // startdate, ordinal 4, binds at 5, and readTime, ordinal 6, binds at 7.
        stmt.bindLong(5, entity.getStartdate());
        stmt.bindLong(6, entity.getEnddate());
        stmt.bindLong(7, entity.getReadTime());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ActivityBeanListValue entity) {
        // Same bindings for the platform SQLiteStatement type; keep both overloads identical index
        // for index.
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
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(4, address);
        }
        stmt.bindLong(5, entity.getStartdate());
        stmt.bindLong(6, entity.getEnddate());
        stmt.bindLong(7, entity.getReadTime());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, so the key is read at offset +
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    @Override
    public ActivityBeanListValue readEntity(Cursor cursor, int offset) {
        // NULL text columns become null; the long columns are read directly, because the table
        // declares them NOT NULL.
        ActivityBeanListValue entity = new ActivityBeanListValue( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // title
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // preimgpath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // address
            cursor.getLong(offset + 4), // startdate
            cursor.getLong(offset + 5), // enddate
            cursor.getLong(offset + 6) // readTime
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, ActivityBeanListValue entity, int offset) {
        // Fills an existing object from the row with the same mapping as the constructor overload,
        // overwriting all seven fields.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setTitle(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPreimgpath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setAddress(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStartdate(cursor.getLong(offset + 4));
        entity.setEnddate(cursor.getLong(offset + 5));
        entity.setReadTime(cursor.getLong(offset + 6));
     }
    
    @Override
    protected final String updateKeyAfterInsert(ActivityBeanListValue entity, long rowId) {
        // Returns the entity's own id; the SQLite rowId of the insert is not the key for this
        // table.
        return entity.getId();
    }
    
    @Override
    public String getKey(ActivityBeanListValue entity) {
        // Accepts a null entity, unlike hasKey, which calls getId on its argument.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ActivityBeanListValue entity) {
        return entity.getId() != null;
    }

    @Override    
    protected final boolean isEntityUpdateable() {
        // Entities can be changed through setters, which the in-place readEntity overload needs.
        return true;
    }
    
}
