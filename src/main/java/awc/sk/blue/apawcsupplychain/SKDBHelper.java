/*
 * Manages one SQLite file for the app. It creates four tables whose value columns are all text,
 * adds columns that older files lack during an upgrade, and offers generic helpers that read,
 * insert, update and delete rows by table and column name. Methods that take a Context open a
 * fresh SKDBHelper on DB_NAME (or on a passed file name). The others use this helper's own
 * connection; most methods close that connection before returning. Reads come back as String
 * arrays or lists built by the cursor* converters, which close the cursor they are given. Filters
 * are built by joining column names with "=? AND " and binding the values as arguments.
 */
package awc.sk.blue.apawcsupplychain;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class SKDBHelper extends SQLiteOpenHelper
{
    /**
     * Passed to SQLiteOpenHelper as the schema version. A new file gets onCreate; an existing file
     * with a lower stored version gets onUpgrade. It is a non-final static, so changing it before
     * a helper is built changes the version that helper opens with.
     */
    public static int DB_VERSION = 1;
    public static final String TAG="AWC";
    public static final String DB_NAME="AWC.db";
    public static final String row_id="row_id";
    public static final String UID="UID";


    public static final String Week_master="Week_master";
    public static final String Master_WeekNo="Master_WeekNo";
    public static final String Master_MonthNo="Master_MonthNo";
    public static final String Master_YearNo="YearNo";
    public static final String Master_FromDate="FromDate";
    public static final String Master_ToDate="ToDate";
    /**
     * The Java name differs from the stored column name CodeCode, so raw SQL written by hand must
     * use CodeCode.
     */
    public static final String Master_Color="CodeCode";

    public static final String AWC_master="AWC_master";
    public static final String AWC_ID="AWC_ID";
    public static final String AWC_NAME="AWC_NAME";


    public static final String AWC_Week_Status="AWC_Week_Status";
    public static final String Status_WeekNo="Status_WeekNo";
    public static final String Status_AWC_ID="Status_AWC_ID";
    /**
     * Shared by AWC_Week_Status and Saved_Table; onUpgrade adds it to each of them separately when
     * it is absent.
     */
    public static final String Categoery_Type="Categoery_Type";
    public static final String Status_WeekStatus="Status_WeekStatus";



    public static final String Saved_Table="Saved_Table";
    public static final String Saved_username="Saved_username";
    public static final String Saved_AwcId="Saved_AwcId";
    public static final String Saved_year="Saved_year";
    public static final String Saved_Month="Saved_Month";
    public static final String Saved_Week="Saved_Week";
    public static final String Saved_Commoditie="Saved_Commoditie";
    public static final String Saved_TotalEggsRequired="Saved_TotalEggsRequired";
    public static final String Saved_TotalEggsReceived="Saved_TotalEggsReceived";
    public static final String Saved_ReciptDate="Saved_ReciptDate";
    public static final String Saved_Remarks="Saved_Remarks";
    public static final String Saved_DataSavedDate="Saved_DataSavedDate";
    public static final String Flag="Flag";

    public static final String Saved_RecivedType="Saved_RecivedType";
    public static final String Saved_Reason="Saved_Reason";


    public static final String Saved_MODULE="Saved_MODULE";
    public static final String Saved_OB="Saved_OB";
    public static final String Saved_TOTAL="Saved_TOTAL";
    public static final String Saved_UTILIZATION="Saved_UTILIZATION";
    public static final String Saved_CB="Saved_CB";
    public static final String Saved_FC_RECEIPT="Saved_FC_RECEIPT";
    public static final String Saved_Receipt_Mode="Saved_Receipt_Mode";


    /**
     * Master_Color is declared before Master_ToDate here, so on a newly created file SELECT *
     * returns them in that order. SQLite gives VARCHAR(250) text affinity and does not enforce the
     * length.
     */
    private static final String Week_Master_TABLE_CREATE ="create table "+Week_master+" ("+  UID+" integer primary key autoincrement, "+Master_WeekNo+" VARCHAR(250) , "+Master_MonthNo+" VARCHAR(250) ,"+Master_YearNo+" VARCHAR(250) ,"+Master_FromDate+" VARCHAR(250) ,"+Master_Color+" VARCHAR(250) ,"+Master_ToDate+" VARCHAR(250))";
    private static final String AWC_Master_TABLE_CREATE ="create table "+AWC_master+" ("+ UID+" integer primary key autoincrement, "+AWC_ID+" VARCHAR(250) , "+AWC_NAME+" VARCHAR(250))";
    private static final String AWC_Week_Status_TABLE_CREATE ="create table "+AWC_Week_Status+" ("+UID+" integer primary key autoincrement, "+Status_WeekNo+" VARCHAR(250) , "+Status_AWC_ID+" VARCHAR(250) , "+Categoery_Type+" VARCHAR(250) , "+Status_WeekStatus+" VARCHAR(250))";


    /**
     * Every value column is text, so totals and counts are stored and returned as strings. On
     * files patched by onUpgrade, the added columns are appended at the end, so positional reads
     * of SELECT * can see a different order than on a newly created file.
     */
    private static final String Saved_TABLE_CREATE ="create table "+Saved_Table+" ("+UID+" integer primary key autoincrement, "+Saved_username+" VARCHAR(250) , "+Saved_AwcId+" VARCHAR(250) , "+Saved_Commoditie+" VARCHAR(250) , "+Saved_year+" VARCHAR(250) , "+Saved_Month+" VARCHAR(250) , "+Saved_Week+" VARCHAR(250) , "+Saved_TotalEggsRequired+" VARCHAR(250) , "+Saved_TotalEggsReceived+" VARCHAR(250) , "+Saved_ReciptDate+" VARCHAR(250) , "+Saved_Remarks+" VARCHAR(250) , "+Saved_DataSavedDate+" VARCHAR(250) , "+Flag+" VARCHAR(250) , "+Categoery_Type+" VARCHAR(250),  "+Saved_RecivedType+" VARCHAR(250),  "+Saved_Reason+" VARCHAR(250),  "+Saved_MODULE+" VARCHAR(250), "+Saved_OB+" VARCHAR(250), "+Saved_TOTAL+" VARCHAR(250), "+Saved_UTILIZATION+" VARCHAR(250), "+Saved_CB+" VARCHAR(250), "+Saved_FC_RECEIPT+" VARCHAR(250), "+Saved_Receipt_Mode+" VARCHAR(250))";


    /**
     * Set in the constructor, only when the helper is opened on DB_NAME.
     */
    private boolean isOrgDB = false;


    /**
     * db_name selects the file. The helpers that build their own SKDBHelper pass DB_NAME unless
     * they take a dbName argument.
     */
    public SKDBHelper(Context context, String db_name)
    {
        super(context, db_name, null, DB_VERSION);

        if (DB_NAME.equals(db_name))
        {
            isOrgDB = true;
        }
    }

    /**
     * The framework runs this only when the file does not exist yet; onUpgrade also calls it at
     * the end to create any table that is still missing.
     */
    @Override
    public void onCreate(SQLiteDatabase db)
    {

        createTables(db);
    }


    /**
     * Each missing column is tested one by one and added. A missing table also reads as a missing
     * column: its ALTER fails and is only logged, and onCreate below then creates the table whole.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
    {
        // Probing first means the ALTER runs only where the column is absent. Running the ALTER
        // again would fail and only be logged by createTable, leaving the schema unchanged.
        if(!existsColumnInTable(db, Categoery_Type, AWC_Week_Status))
        {
            createTable(db, AddColumnToTable(AWC_Week_Status, Categoery_Type));
        }

        if(!existsColumnInTable(db, Categoery_Type, Saved_Table))
        {
            createTable(db, AddColumnToTable(Saved_Table, Categoery_Type));
        }

        if(!existsColumnInTable(db, Saved_FC_RECEIPT, Saved_Table))
        {
            createTable(db, AddColumnToTable(Saved_Table, Saved_FC_RECEIPT));
        }



        if(!existsColumnInTable(db, Saved_RecivedType, Saved_Table))
        {
            createTable(db, AddColumnToTable(Saved_Table, Saved_RecivedType));
        }



        if(!existsColumnInTable(db, Saved_Reason, Saved_Table))
        {
            createTable(db, AddColumnToTable(Saved_Table, Saved_Reason));
        }


        if(!existsColumnInTable(db, Saved_MODULE, Saved_Table))
        {
            createTable(db, AddColumnToTable(Saved_Table, Saved_MODULE));
        }

        if(!existsColumnInTable(db, Saved_OB, Saved_Table))
        {
            createTable(db, AddColumnToTable(Saved_Table, Saved_OB));
        }

        if(!existsColumnInTable(db, Saved_TOTAL, Saved_Table))
        {
            createTable(db, AddColumnToTable(Saved_Table, Saved_TOTAL));
        }

        if(!existsColumnInTable(db, Saved_UTILIZATION, Saved_Table))
        {
            createTable(db, AddColumnToTable(Saved_Table, Saved_UTILIZATION));
        }

        if(!existsColumnInTable(db, Saved_CB, Saved_Table))
        {
            createTable(db, AddColumnToTable(Saved_Table, Saved_CB));
        }




        if(!existsColumnInTable(db, Master_YearNo, Week_master))
        {
            createTable(db, AddColumnToTable(Week_master, Master_YearNo));
        }

        if(!existsColumnInTable(db, Master_FromDate, Week_master))
        {
            createTable(db, AddColumnToTable(Week_master, Master_FromDate));
        }

        if(!existsColumnInTable(db, Master_ToDate, Week_master))
        {
            createTable(db, AddColumnToTable(Week_master, Master_ToDate));
        }

        if(!existsColumnInTable(db, Master_Color, Week_master))
        {
            createTable(db, AddColumnToTable(Week_master, Master_Color));
        }

        // Runs after the ALTERs, so a table absent from an old file is created with the full
        // current column set. For tables that already exist, the create statements fail and are
        // only logged.
        onCreate(db);


    }


    /**
     * Can also be called from outside with any open database. The four statements are independent,
     * so their order does not matter.
     */
    public void createTables(SQLiteDatabase db)
    {


        // Every statement uses plain create table, so a table that already exists makes execSQL
        // throw. createTable runs each statement on its own and only logs that failure, so the
        // tables after an existing one are still created.
        try {

            createTable(db, Week_Master_TABLE_CREATE);
            createTable(db, AWC_Master_TABLE_CREATE);
            createTable(db, AWC_Week_Status_TABLE_CREATE);
            createTable(db, Saved_TABLE_CREATE);
            Log.d(TAG, "Tables created!");

        }
        catch(Exception ex)
        {
            Log.d(TAG, "Error in DBHelper.createTables() : "+ ex.getMessage());
        }
    }


    /**
     * Runs any single SQL statement, not only CREATE; onUpgrade passes ALTER statements through
     * it. Errors are caught and logged, so callers cannot tell whether the statement took effect.
     */
    public void createTable(SQLiteDatabase db, String query)
    {
        try {
        	
        	System.out.println("createquery :"+query);
            db.execSQL(query);
            Log.d(TAG, "Tables created!");

        }
        catch(Exception ex)
        {
            Log.d(TAG, "Error in DBHelper.createTable() : "+ ex.getMessage());
        }
    }


    /**
     * Opens a separate helper on DB_NAME rather than using this helper's file. COUNT(*) without
     * GROUP BY yields exactly one row, so moveToFirst succeeds, and the count read as text parses
     * with Integer.parseInt. table_name is concatenated into the SQL, so it must be a plain table
     * name.
     */
    public int getCount(Context context, String table_name)
    {
        SKDBHelper dbhelper = new SKDBHelper(context, DB_NAME);
        SQLiteDatabase myDB = dbhelper.getReadableDatabase();


        Cursor cursor = null;

        cursor = myDB.rawQuery("SELECT COUNT(*) FROM "+table_name, null);
        cursor.moveToFirst();
        int count= Integer.parseInt(cursor.getString(0));


        cursor.close();
        myDB.close();

        return count;

    }

    /**
     * Counts rows where colname equals id, with id bound as an argument. Example: (AWC_master,
     * AWC_ID, "5") runs SELECT COUNT(*) FROM AWC_master WHERE AWC_ID=? with "5", comparing as
     * text.
     */
    public int getCountByValue(String table_name, String colname, String id)
    {
        int count=0;
        SQLiteDatabase myDB = this.getReadableDatabase();

        String sqlcmd = "";

        sqlcmd = "SELECT COUNT(*) FROM "+table_name+" WHERE "+colname+"=?";
        Cursor cursor = myDB.rawQuery(sqlcmd, new String[]{String.valueOf(id)});
        cursor.moveToFirst();
        count= Integer.parseInt(cursor.getString(0));


        cursor.close();
        myDB.close();

        return count;

    }
    /**
     * Returns every row as a String array, or null rather than an empty list when the table has no
     * rows; getTableData(String) returns an empty list instead.
     */
    public List<String[]> getTableData(Context context, String Table_Name)
    {

        SKDBHelper dbhelper = new SKDBHelper(context, DB_NAME);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        Cursor cur = db.rawQuery("SELECT * FROM "+Table_Name, null);

        List<String[]> rowList = null;
        if(cur.getCount() > 0)
        {
            rowList = cursortoListArr(cur);
        }

        cur.close();
        db.close();
        dbhelper.close();

        return rowList;
    }
    
    /**
     * Runs any SQL text with no bound arguments. It returns one String array per row in the
     * cursor's column order, or null when the result is empty.
     */
    public List<String[]> getQueryData(Context context, String query)
    {

    	System.out.println("query :"+query);
    	
        SKDBHelper dbhelper = new SKDBHelper(context, DB_NAME);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        Cursor cur = db.rawQuery(query, null);
       
        
        System.out.println("cur.getCount() :"+cur.getCount());
        			
        List<String[]> rowList = null;
        if(cur.getCount() > 0)
        {
            rowList = cursortoListArr(cur);
        }

        cur.close();
        db.close();
        dbhelper.close();

        return rowList;
    }


    /**
     * Starts from an empty list, so callers get an empty list rather than null when nothing
     * matches, unlike the Context-taking readers.
     */
    public List<List<String>> getDataByQuery(String query)
    {
        SQLiteDatabase myDB = this.getReadableDatabase();

        Cursor cur = myDB.rawQuery(query, null);

        List<List<String>> rowList = new ArrayList<List<String>>();
        if(cur.getCount() > 0)
        {
            rowList = cursorToListArr(cur);
        }

        cur.close();
        myDB.close();

        return rowList;
    }


    /**
     * Reads from the cursor's current position onward, so rows the cursor has already passed are
     * skipped. Each value is read with getString, so numbers come back as text and SQL NULL comes
     * back as null.
     */
    public List<List<String>> cursorToListArr(Cursor cur)
    {
        List<List<String>> rowList = new ArrayList<List<String>>();
        while(cur.moveToNext())
        {
            List<String> colList = new ArrayList<String>();
            for(int i = 0; i < cur.getColumnCount(); i++)
            {
                colList.add(cur.getString(i));
            }
            rowList.add(colList);
        }
        cur.close();
        return rowList;
    }


    /**
     * List-of-lists counterpart of getTableData(Context, String) that uses this helper's
     * connection; an empty table gives an empty list.
     */
    public List<List<String>> getTableData(String table_Name)
    {

        SQLiteDatabase myDB = this.getReadableDatabase();

        Cursor cur = myDB.rawQuery("SELECT * FROM "+table_Name, null);

        List<List<String>> rowList = new ArrayList<List<String>>();
        if(cur.getCount() > 0)
        {
            rowList = cursorToListArr(cur);
        }

        cur.close();
        myDB.close();

        return rowList;
    }

    /**
     * Behaves like getQueryData: it returns converted rows, not a Cursor, and null when the result
     * is empty.
     */
    public List<String[]> getCursorFromQueryData(Context context, String query)
    {

    	System.out.println("query :"+query);
    	
        SKDBHelper dbhelper = new SKDBHelper(context, DB_NAME);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        
        Cursor cur = db.rawQuery(query, null);
       
        
        System.out.println("cur.getCount() :"+cur.getCount());
        			
        List<String[]> rowList = null;
        if(cur.getCount() > 0)
        {
            rowList = cursortoListArr(cur);
        }

        cur.close();
        db.close();
        dbhelper.close();

        return rowList;
    }

    /**
     * Returns one column's values across all rows via cursortoStringArr, or null for an empty
     * table. columnName is concatenated unchanged, so any select expression works there.
     */
    public String[] getColumnData(Context context, String Table_Name,String columnName)
    {

        SKDBHelper dbhelper = new SKDBHelper(context, DB_NAME);
        SQLiteDatabase db = dbhelper.getReadableDatabase();
        
        
        String query = "SELECT "+columnName+" FROM "+Table_Name;
     
        Cursor cur = db.rawQuery(query, null);

        String[] row = null;
        if(cur.getCount() > 0)
        {
            row = cursortoStringArr(cur);
        }

        cur.close();
        db.close();
        dbhelper.close();

        return row;
    }
    
    


    /**
     * Like getColumnData but for any query; only the first column of each result row is kept.
     */
    public String[] getColumnDataFromQuery(Context context, String query)
    {

        SKDBHelper dbhelper = new SKDBHelper(context, DB_NAME);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        Cursor cur = db.rawQuery(query, null);

        String[] row = null;
        if(cur.getCount() > 0)
        {
            row = cursortoStringArr(cur);
        }

        cur.close();
        db.close();
        dbhelper.close();

        return row;
    }

    /**
     * Static variant that can open any database file by name. Unlike the instance overload, it
     * returns an empty list, never null, when no rows come back.
     */
    public static ArrayList<String> getColumnDataFromQuery(Context context, String dbName, String query)
    {
    	
    	System.out.println("DB_NAME :"+dbName);
    	System.out.println("query :"+query);
    	
        SKDBHelper dbhelper = new SKDBHelper(context, dbName);
        SQLiteDatabase db = dbhelper.getReadableDatabase();

        Cursor cur = db.rawQuery(query, null);
        
        System.out.println("cur.getCount() :"+cur.getCount());

        ArrayList<String> row = new ArrayList<String>();
        if(cur.getCount() > 0)
        {
            row = cursortoList(cur);
        }
        
        System.out.println("list.size() :"+row.size());

        cur.close();
        db.close();
        dbhelper.close();

        return row;
    }



    /**
     * Pairs columnName[i] with value[i], so value must be at least as long as columnName. Returns
     * the new row id from insert, or -1 when the insert fails. An SQLiteOpenHelper normally
     * returns a writable connection from getReadableDatabase, and the insert needs that.
     */
    public long insertintoTable(Context context, String table_name,String[] columnName,String[] value)
    {
        long count;
        SKDBHelper dbhelper = new SKDBHelper(context, DB_NAME);
        SQLiteDatabase myDB = dbhelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        for(int i=0;i<columnName.length;i++)
        {
            cv.put(columnName[i],value[i]);
        }
        count = myDB.insert(table_name, null, cv);
        myDB.close();
        return count;
    }




    /**
     * Deletes rows where colname equals id; returns true if at least one row was removed and false
     * when none matched.
     */
    public boolean deleteRows(Context context, String table_name, String colname, String id)
    {

        SKDBHelper dbhelper = new SKDBHelper(context, DB_NAME);
        SQLiteDatabase myDB = dbhelper.getReadableDatabase();
        boolean delete = myDB.delete(table_name, colname+"=?", new String[]{String.valueOf(id)})>0?true:false;
        myDB.close();

        return delete;
    }

    /**
     * Builds an AND filter from parallel arrays. Example: coln {A, B} builds "A = ? AND B = ? AND
     * ", and the cut below leaves "A = ? AND B = ?" with args taken from values in the same order.
     */
    public boolean deleteByValues(String table_name, String[] coln, String[] values)
    {
        boolean delete;
        String sqlcmd = "";
        String[] args = new String[coln.length];
        SQLiteDatabase myDB = this.getReadableDatabase();

        for(int i = 0; i < coln.length; i++)
        {
            sqlcmd = sqlcmd + coln[i]+" = ? AND ";
            args[i] = String.valueOf(values[i]);
        }

        // Removes the trailing " AND " (five characters). coln must hold at least one name,
        // because an empty array leaves "" and substring would throw.
        sqlcmd = sqlcmd.substring(0, sqlcmd.length()-5);

        delete = myDB.delete(table_name, sqlcmd, args)>0?true:false;
        myDB.close();

        return delete;

    }


    /**
     * A null where clause deletes every row; the result is false when the table was already empty.
     */
    public boolean deleteAllRows(Context context, String table_name)
    {

        SKDBHelper dbhelper = new SKDBHelper(context, DB_NAME);
        SQLiteDatabase myDB = dbhelper.getReadableDatabase();
        boolean delete = myDB.delete(table_name, null, null)>0?true:false;
        myDB.close();

        return delete;
    }


    /**
     * Sets each colName[i] to id[i] (the id array carries the new values) on rows where setCol
     * equals setData; returns true when any row changed.
     */
    public boolean updateROW(Context context, String table_name, String[] colName, String[] id, String setCol,String setData)
    {
        boolean update = false;

        SKDBHelper dbhelper = new SKDBHelper(context, DB_NAME);
        SQLiteDatabase myDB = dbhelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        for(int i=0;i<colName.length;i++)
        {
            cv.put(colName[i], id[i]);
        }
        update = myDB.update(table_name, cv, setCol+"=?", new String[]{String.valueOf(setData)})>0?true:false;
        myDB.close();
        return update;
    }

    /**
     * columns and values give the new data; whereCol and whereColVal build an AND filter the same
     * way deleteByValues does. A non-null but empty whereCol leaves an empty string, and the
     * five-character cut then throws.
     */
    public static boolean updateRowData(Context context, String table_name, String[] columns, String[] values, String[] whereCol, String[] whereColVal)
    {
        boolean update = false;
        String updateQuery;

        SKDBHelper dbhelper = new SKDBHelper(context, DB_NAME);
        SQLiteDatabase myDB = dbhelper.getReadableDatabase();

        ContentValues cv = new ContentValues();
        for(int i=0;i<columns.length;i++)
        {
            cv.put(columns[i], values[i]);
        }

        if(whereCol != null)
        {
            updateQuery = "";
            String[] args = new String[whereCol.length];
            for(int i = 0; i < whereCol.length; i++)
            {
                updateQuery += whereCol[i]+"=? AND ";
                args[i] = String.valueOf(whereColVal[i]);
            }
            updateQuery = updateQuery.substring(0, updateQuery.length() - 5);
            update = myDB.update(table_name, cv, updateQuery, args)>0?true:false;
        }
        else
        {
            // With no filter, every row of the table receives the new values.
            update = myDB.update(table_name, cv, null, null)>0?true:false;
        }

        myDB.close();
        return update;
    }


    /**
     * Static variant that takes prepared ContentValues and a database file name, and matches rows
     * on a single column.
     */
    public static boolean updateROW(Context context, String dbName, String table_name, ContentValues cv, String setCol,String setData)
    {
        boolean update = false;

        SKDBHelper dbhelper = new SKDBHelper(context, dbName);
        SQLiteDatabase myDB = dbhelper.getReadableDatabase();

        update = myDB.update(table_name, cv, setCol+"=?", new String[]{String.valueOf(setData)})>0?true:false;
        myDB.close();
        return update;
    }




    /**
     * Sizes the array from getCount and reads column 0 once per row, starting at the cursor's
     * current position, so it expects a cursor that has not yet moved. Closes the cursor before
     * returning.
     */
    public static String[] cursortoStringArr(Cursor cur)
    {
        String[] colArr = new String[cur.getCount()];

        for(int i=0;i<colArr.length;i++)
        {
            cur.moveToNext();
            colArr[i] = cur.getString(0);
        }

        cur.close();
        return colArr;
    }
    /**
     * Collects column 0 of each remaining row and closes the cursor; an empty cursor yields an
     * empty list.
     */
    public static ArrayList<String> cursortoList(Cursor cur)
    {
        ArrayList<String> rowList = new ArrayList<String>();


        while(cur.moveToNext())
        {
        	System.out.println("c.getString(0):"+cur.getString(0));
        	
             rowList.add(cur.getString(0));   
        }
       
        cur.close();
        
        
        
        System.out.println("rowList.size():"+rowList.size());
        return rowList;
    }
    /**
     * Array form of cursorToListArr: each row becomes a String[] sized to the column count, with
     * null kept for SQL NULL values.
     */
    public List<String[]> cursortoListArr(Cursor cur)
    {

        List<String[]> rowList = new ArrayList<String[]>();
        while(cur.moveToNext())
        {
            String[] colArr = new String[cur.getColumnCount()];
            for(int i = 0; i < cur.getColumnCount(); i++)
            {
                colArr[i]=cur.getString(i);
            }
            rowList.add(colArr);
        }
        cur.close();
        return rowList;
    }

    /**
     * Works on a connection the caller passes in and leaves it open, so the caller decides when it
     * closes. Returns the new row id, -1 if the insert fails, or 0 when the two arrays differ in
     * length, after printing both arrays.
     */
    public long insertintoTable(SQLiteDatabase db, String table_name, String[] colNames, String[] values)
    {
        if(colNames.length == values.length)
        {
            long count;
            ContentValues cv = new ContentValues();
            for(int i = 0; i < colNames.length; i++)
            {
                cv.put(colNames[i], values[i]);
            }
            count = db.insert(table_name, null, cv);
            return count;
        }
        else
        {
            System.out.println("colNames.length :"+colNames.length+"   ---   values.length :"+values.length);

            for(int i = 0; i < colNames.length; i++)
            {
                System.out.println("colNames["+i+"] :"+colNames[i]);
            }

            for(int i = 0; i < values.length; i++)
            {
                System.out.println("values["+i+"] :"+values[i]);
            }

            return 0;
        }
    }


    /**
     * The DB_NAME parameter hides the class constant, so the file opened is the one the caller
     * names. The names come from the result layout, so they are returned even for an empty table.
     */
    public String[] getColNames(Context context, String tableName, String DB_NAME)
    {
        SKDBHelper dbhelper = new SKDBHelper(context, DB_NAME);
        SQLiteDatabase myDB = dbhelper.getReadableDatabase();
            
            Cursor cursor = myDB.rawQuery("select * from "+tableName, null);
            cursor.moveToFirst();
            String[] allColumns = cursor.getColumnNames();
            cursor.close();
            myDB.close();

            return allColumns;
    }


    /**
     * Returns false both when the column is absent and when the query throws, for example because
     * the table does not exist. onUpgrade treats both cases as a missing column.
     */
    private boolean existsColumnInTable(SQLiteDatabase inDatabase, String inColumnName, String table)
    {
        Cursor mCursor = null;
        try
        {
            // Query no rows, only the column layout
            mCursor = inDatabase.rawQuery("SELECT * FROM " + table + " LIMIT 0", null);

            // getColumnIndex gives us the index (0 to ...) of the column - otherwise we get a -1
            if (mCursor.getColumnIndex(inColumnName) != -1)
                return true;
            else
                return false;

        }
        catch (Exception Exp)
        {
            // Something went wrong. Missing the database? The table?
            Log.d(" existsColumnInTable", "When checking whether a column exists in the table, an error occurred: " + Exp.getMessage());
            return false;
        }
        finally
        {
            if (mCursor != null) mCursor.close();
        }
    }

    // Builds the ALTER TABLE statement only; onUpgrade runs it through createTable
    public String AddColumnToTable(String table, String columnName) {
        return "ALTER TABLE " + table + " ADD " + columnName + " TEXT";
    }


    /**
     * Returns true when at least one row matches every column and value pair; the row count of the
     * SELECT * cursor decides this.
     */
    public boolean checkAlreadyExistsByValue(String table, String[] colNames, String[] values)
    {
        boolean exists;
        String sqlcmd = "";
        String[] args = new String[colNames.length];

        sqlcmd = "SELECT  * FROM "+table+" WHERE ";


        for(int i = 0; i < colNames.length; i++)
        {
            sqlcmd += colNames[i]+"=? AND ";
            args[i] = String.valueOf(values[i]);
        }
        // Drops the trailing " AND ". colNames must not be empty, or substring throws.
        sqlcmd =  sqlcmd.substring(0, sqlcmd.length()-5);

        SQLiteDatabase myDB = this.getReadableDatabase();

        Cursor cur = myDB.rawQuery(sqlcmd, args);
        if(cur.getCount() > 0)
        {
            exists = true;
        }
        else
        {
            exists = false;
        }
        cur.close();
        myDB.close();

        return exists;
    }

    /**
     * cols is inserted verbatim as the select list, for example "AWC_ID, AWC_NAME". The result is
     * an empty list when nothing matches.
     */
    public List<List<String>> getTableColDataByANDCond(String tableName, String cols, String[] colNames, String[] values)
    {
        List<List<String>> rowList = new ArrayList<List<String>>();
        String sqlcmd = "";
        String[] args = new String[colNames.length];

        SQLiteDatabase myDB = this.getReadableDatabase();

        sqlcmd = "SELECT "+cols+" FROM "+tableName+" WHERE ";
        for(int i = 0; i < colNames.length; i++)
        {
            sqlcmd += colNames[i]+"=? AND ";
            args[i] = String.valueOf(values[i]);
        }
        sqlcmd =  sqlcmd.substring(0, sqlcmd.length()-5);

        Cursor cur = myDB.rawQuery(sqlcmd, args);
        if(cur.getCount() > 0)
        {
            rowList = cursorToListArr(cur);
        }
        cur.close();
        myDB.close();

        return rowList;
    }

    /**
     * orCols become not-equal tests joined with AND. Example: andCols {A} and orCols {B} build
     * WHERE A=? AND B!=?, with args andVals followed by orVals.
     */
    public List<List<String>> getTableColDataByANDORCond(String tableName, String cols, String[] andCols, String[] andVals, String [] orCols, String[] orVals)
    {
        List<List<String>> rowList = new ArrayList<List<String>>();
        String sqlcmd = "";
        // andVals fill the first slots and orVals the following ones, matching the order of the
        // placeholders.
        String[] args = new String[andCols.length + orCols.length];

        SQLiteDatabase myDB = this.getReadableDatabase();

        sqlcmd = "SELECT "+cols+" FROM "+tableName+" WHERE ";
        for(int i = 0; i < andCols.length; i++)
        {
            sqlcmd += andCols[i]+"=? AND ";
            args[i] = String.valueOf(andVals[i]);
        }

        for(int i = 0; i < orCols.length; i++)
        {
            sqlcmd += orCols[i]+"!=? AND ";
            args[andCols.length + i] = String.valueOf(orVals[i]);
        }

        // Cuts four characters, removing "AND " but keeping a trailing space that SQLite ignores.
        // The clause is complete when at least one of the two arrays is non-empty.
        sqlcmd =  sqlcmd.substring(0, sqlcmd.length()-4);

        Cursor cur = myDB.rawQuery(sqlcmd, args);
        if(cur.getCount() > 0)
        {
            rowList = cursorToListArr(cur);
        }
        cur.close();
        myDB.close();

        return rowList;
    }



}
