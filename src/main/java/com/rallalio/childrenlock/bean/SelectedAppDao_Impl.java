/*
 * Implements the SelectedApp data access on a Room database. The constructor builds one statement
 * adapter for insert and one for delete, and each binds an AppInfo's fields in column order.
 * Insert and delete each run in their own transaction, and the query reads every row into a new
 * list of AppInfo. All three refuse to run inside a suspending transaction.
 */
package com.rallalio.childrenlock.bean;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SelectedAppDao_Impl implements SelectedAppDao {
  private final RoomDatabase db;

  private final EntityInsertionAdapter<AppInfo> __insertionAdapterOfAppInfo;

  private final EntityDeletionOrUpdateAdapter<AppInfo> __deletionAdapterOfAppInfo;

  public SelectedAppDao_Impl(RoomDatabase __db) {
    this.db = __db;
    this.__insertionAdapterOfAppInfo = new EntityInsertionAdapter<AppInfo>(__db) {
      @Override
      public String createQuery() {
        // nullif binds a uid of 0 as NULL instead of 0; OR ABORT makes a constraint clash throw
        // and undo that statement.
        return "INSERT OR ABORT INTO `SelectedApp` (`uid`,`appName`,`packageName`,`versionName`,`versionCode`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppInfo value) {
        stmt.bindLong(1, value.uid);
        // Null strings go through bindNull, because bindString does not accept null.
        if (value.appName == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.appName);
        }
        if (value.packageName == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.packageName);
        }
        if (value.versionName == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.versionName);
        }
        stmt.bindLong(5, value.versionCode);
      }
    };
    this.__deletionAdapterOfAppInfo = new EntityDeletionOrUpdateAdapter<AppInfo>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `SelectedApp` WHERE `uid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AppInfo value) {
        // Only uid is bound, so rows are matched by uid alone; a uid with no matching row deletes
        // nothing and raises no error.
        stmt.bindLong(1, value.uid);
      }
    };
  }

  @Override
  public void insertSelectedApp(final AppInfo appInfoList) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is skipped and endTransaction in the
      // finally block rolls the transaction back.
      __insertionAdapterOfAppInfo.insert(appInfoList);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public void deleteSelectedApp(final AppInfo appInfo) {
    db.assertNotSuspendingTransaction();
    db.beginTransaction();
    try {
      __deletionAdapterOfAppInfo.handle(appInfo);
      db.setTransactionSuccessful();
    } finally {
      db.endTransaction();
    }
  }

  @Override
  public List<AppInfo> getSelectedApp() {
    final String _sql = "SELECT * FROM SelectedApp";
    // The query takes no arguments, hence 0; release in the finally block returns the pooled
    // statement.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong one.
      final int _cursorIndexOfUid = CursorUtil.getColumnIndexOrThrow(_cursor, "uid");
      final int _cursorIndexOfAppName = CursorUtil.getColumnIndexOrThrow(_cursor, "appName");
      final int _cursorIndexOfPackageName = CursorUtil.getColumnIndexOrThrow(_cursor, "packageName");
      final int _cursorIndexOfVersionName = CursorUtil.getColumnIndexOrThrow(_cursor, "versionName");
      final int _cursorIndexOfVersionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "versionCode");
      final List<AppInfo> _result = new ArrayList<AppInfo>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final AppInfo _item;
        _item = new AppInfo();
        // A NULL column reads as null for the string fields and as 0 for the int fields.
        _item.uid = _cursor.getInt(_cursorIndexOfUid);
        _item.appName = _cursor.getString(_cursorIndexOfAppName);
        _item.packageName = _cursor.getString(_cursorIndexOfPackageName);
        _item.versionName = _cursor.getString(_cursorIndexOfVersionName);
        _item.versionCode = _cursor.getInt(_cursorIndexOfVersionCode);
        _result.add(_item);
      }
      // An empty table gives an empty list, never null.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
