/*
 * Wraps a prebuilt SQLite home-control database that ships in the app assets. On first run the
 * constructor copies it to a fixed path, then opens its own read-write connection, and every
 * query, insert, update and delete method uses that connection. Each device kind (light rooms and
 * lights, cameras, irrigation areas and sprinklers, shutter rooms and shutters, heating rooms)
 * follows one upsert pattern: the insert method first calls the matching update method, which
 * scans every row through a SELECT * cursor and rewrites the rows whose key columns match, and the
 * insert happens only when nothing matched. Settings tables hold one row with id 1. Deleting a
 * room or area also removes its child rows by name, and no method uses a transaction, so a
 * multi-step call that fails partway keeps its earlier writes.
 */
package com.quanero.lyrademo.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Extends SQLiteOpenHelper mainly for getReadableDatabase during first-run setup and for close().
 * onCreate and onUpgrade do nothing, so the whole schema comes from the copied asset file.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    
    /**
     * Directory the asset copy is written to and every connection is opened from. It is a fixed
     * string, not derived from the Context, and it is joined to databaseName by plain
     * concatenation, so it must end with a slash.
     */
    private static String databasePath = "/data/data/com.quanero.lyrademo/databases/";

    /**
     * Serves three uses that must agree: the parent helper's database name, the asset file name
     * inside the APK assets, and the file name under databasePath.
     */
    private static String databaseName = "house_control.db";

    private final String logTag="database_helper";
    
    /**
     * Connection that every data method uses, opened read-write by openDatabase. It is a separate
     * handle from any connection the parent helper opened in ensureDatabase. The data methods
     * assume it is open, so after close() they need openDatabase() again first.
     */
    private SQLiteDatabase database;
    
    /**
     * Kept so copyDatabaseFromAssets can reach the asset manager on first run.
     */
    private Context context;
    
       
    
    public DatabaseHelper(Context context){
        // The name and version go to the parent helper, which uses them only when ensureDatabase
        // calls getReadableDatabase.
        super(context,databaseName,null,1);
        this.context = context;
        try {
            // Order matters here. The file must exist at databasePath before openDatabase runs,
            // because OPEN_READWRITE without a create flag does not make a missing file. The Error
            // thrown inside ensureDatabase is not an Exception, so it passes through unchanged;
            // only exceptions such as SQLiteException from getReadableDatabase are replaced by the
            // Error below.
            ensureDatabase();
        } catch (Exception e){
            throw new Error("Unable to create database");
        }           
        try {
            // The SQLException is rethrown unchanged, so the constructor's caller sees the
            // original open failure.
            openDatabase();
        } catch (SQLException e){
            throw e;
        }      
    }
	
    /**
     * Tables are not created in code; they arrive with the asset copy. A database the helper
     * creates itself therefore has no tables until copyDatabaseFromAssets writes over it.
     */
    public void onCreate( SQLiteDatabase db ) {
		 
   }
		 
    /**
     * Empty, so a version change never alters the schema.
     */
    public void onUpgrade( SQLiteDatabase db, int oldVersion, int newVersion ) {
		
    }
	   
    /**
     * Does work only when nothing openable exists at databasePath. The parent helper creates its
     * own database file and folder first, and the asset bytes are then written to databasePath
     * plus databaseName. An IOException during the copy becomes an Error, which the constructor
     * lets through.
     */
    public void ensureDatabase(){
    	if(!databaseExists()){
    		// Called only for its side effect: the parent helper creates its file and directory.
    		// The returned database is not kept here, but the helper holds it until close().
    		getReadableDatabase();
			try {
				copyDatabaseFromAssets();
			} catch (IOException e) {
				throw new Error("Error copying database");
			}
    	}	    	
    }
	   
    /**
     * Reports existence by trying a read-only open. It returns true only if SQLite could open the
     * file, so a missing file and a file SQLite rejects both count as absent, and ensureDatabase
     * then copies over that path.
     */
    private boolean databaseExists(){
    	 SQLiteDatabase checkDatabase = null;
	       try {	       	
	    	   String myPath = databasePath+databaseName;
	    	   checkDatabase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);	    	   
	       }catch (SQLiteException e) {		    	  
	       }
	       // The probe connection is closed at once, so only the reference is used afterwards, and
	       // only as a flag.
	       if (checkDatabase != null){
	    	   checkDatabase.close();	    	   
	       }
	       // checkDatabase stays null only when SQLiteDatabase.openDatabase threw.
	       return checkDatabase == null ? false : true;
   }
	  
    
    private void copyDatabaseFromAssets() throws IOException{
    	// Open your local db as the input stream
    	InputStream input = context.getAssets().open(databaseName);
    	// Path to the just created empty db
    	String outFileName = databasePath+databaseName;
    	// Open the empty db as the output stream
    	OutputStream output = new FileOutputStream(outFileName);
    	// Transfer bytes from the input file to the output file
    	byte[] buffer = new byte[1024];
    	int length;
    	// Copies in chunks of up to 1024 bytes. By the InputStream contract, read returns -1 at
    	// end of stream and never 0 for a non-empty buffer, so the > 0 test stops exactly at the
    	// end. For example, a 2500-byte asset is written as 1024, 1024 and 452 bytes.
    	while ((length = input.read(buffer))>0){
    		output.write(buffer, 0, length);
    	}
    	// Close the streams
    	output.flush();
    	output.close();
    	input.close(); 
   }
    
    /**
     * Opens the fixed path read-write and stores the connection in database. It does nothing while
     * an open connection is already held, and it reopens after close(). The file must already
     * exist, because no create flag is passed.
     */
    public void openDatabase(){    	
    	String myPath = databasePath+databaseName;
    	if(database == null || (database != null && !database.isOpen())){
    		database=SQLiteDatabase.openDatabase(myPath,null,SQLiteDatabase.OPEN_READWRITE);
    	}   	
    	
    }
    
    
    /**
     * Closes this class's own connection before the parent closes the one it may have opened in
     * ensureDatabase. Both are needed because they are separate handles, and synchronized matches
     * the parent's close.
     */
    @Override
	public synchronized void close() {
		if(database != null)
			database.close();
		super.close();
	}
    
    
    /*Questi metodi servono per inserire una nuova stanza nel database della casa.*/
    public void insertRoom (String roomName, int id, int posListView,int numLights,String notUsed,boolean favorite){
    	// Upserts by room name. updateRoom rewrites every row named roomName and returns true if
    	// any matched, and only then is the insert skipped. id and posListView are used only for a
    	// new row, and notUsed is never stored. For example, with a row Cucina at id 1,
    	// insertRoom("Cucina", 5, 2, 3, ...) sets numLuci to 3 on row 1 and adds no row. favorite
    	// is put as a Boolean, which Android binds as 1 or 0.
    	if(!updateRoom(roomName,numLights)){
    		ContentValues values = new ContentValues();
    		values.put("nomeStanza", roomName);
    		values.put("id", id);
    		values.put("posListView", posListView);
    		values.put("numLuci", numLights);
    		values.put("preferiti", favorite);
    		database.insert("stanze",null, values);
    	}
    }
    public boolean updateRoom(String roomName,int numLight){
    	// Reads the whole stanze table and compares names in Java, so the match is exact and
    	// case-sensitive. roomName must be non-null whenever the table has rows, or equals throws.
    	// Every matching row is updated, not only the first.
    	Cursor cursor = queryRooms();
    	// The result of moveToFirst is ignored. On an empty table getCount is 0, so the loop never
    	// reads a row.
    	cursor.moveToFirst();
    	boolean roomExist=false;
    	// The loop runs getCount times and advances with moveToNext, so each row counted when the
    	// query ran is visited once.
    	for(int i=0;i<cursor.getCount();i++){    		
        	if(roomName.equals(cursor.getString(cursor.getColumnIndex("nomeStanza")))){    	
        		ContentValues values = new ContentValues();
        		values.put("nomeStanza", roomName);
            	values.put("numLuci", numLight);
            	// The where clause is built from the row's integer id, so each update targets that
            	// row's id.
            	String whereClause = "id="+cursor.getInt(cursor.getColumnIndex("id"));    
            	database.update("stanze", values, whereClause, null);
            	roomExist=true;
        	}
        	cursor.moveToNext();
        }
    	cursor.close();
    	return roomExist; 
    }
    	
      
    /**
     * Renames room id and stores numLights, then removes every light whose nomeStanza is
     * oldRoomName, even when the name is unchanged. A failure in that removal is printed and
     * swallowed, so the room update stays written while some lights may remain.
     */
    public void updateRoomById(int id,String oldRoomName,String newName,String numLights){
    	ContentValues values = new ContentValues();
    	values.put("nomeStanza", newName);
    	values.put("numLuci", numLights);
    	String whereClause = "id="+id; 
    	database.update("stanze", values, whereClause, null);   
    	try{
    		deleteLightsByRoom(oldRoomName);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
   
    /**
     * Returns an open cursor over every room row. The caller owns it and must close it, as the
     * update and delete methods here do.
     */
    public Cursor queryRooms (){
    	String query = " SELECT * FROM stanze";
    	return database.rawQuery(query, null);
    }
    /**
     * id and roomName should name the same room, because the name alone decides which lights are
     * deleted after the room row goes.
     */
    public void deleteRoom (int id,String roomName){
    	database.delete("stanze","id="+id , null);
    	deleteLightsByRoom(roomName);
    }
    
    
    
    /*Questi metodi servono per inserire una nuova luce nel database della casa.*/
    public void insertLight (String newName,String roomName,int id, int posListView,String indGruppo,boolean favorite,int numLuce,int dimmer,String feedback){
    	// A light is found by its room name together with posListView, not by its own name, so a
    	// light renamed at the same list position is updated in place. On a match only the name,
    	// number, group address, dimmer and feedback change; preferiti and the stored id keep
    	// their values.
    	if(!updateLight(indGruppo,newName,roomName,numLuce,dimmer,posListView,feedback)){
    		ContentValues values = new ContentValues();
    		values.put("nomiLuce", newName);
    		values.put("nomeStanza", roomName);
    		values.put("id", id);
    		values.put("posListView", posListView);
    		values.put("indGruppo", indGruppo);
    		values.put("preferiti", favorite);
    		values.put("numeroLuce", numLuce);
    		values.put("dimmer", dimmer);
    		values.put("feedback", feedback);
    		database.insert("luci",null, values);
    	}
    }
    
    
    
    /**
     * Updates each row whose posListView equals posListView and whose nomeStanza equals roomName,
     * then returns true if at least one row matched. roomName must be non-null when the table has
     * rows.
     */
    public boolean updateLight(String indGruppo,String newName,String roomName,int numLight,int isDimmerable,int posListView,String feedback){
    	Cursor cursor = queryLights();
    	cursor.moveToFirst();
    	boolean lightExist=false;
    	for(int i=0;i<cursor.getCount();i++){    		
        	// Both conditions must hold. Two lights at the same position in different rooms are
        	// different rows.
        	if((posListView==cursor.getInt(cursor.getColumnIndex("posListView")))&&(roomName.equals(cursor.getString(cursor.getColumnIndex("nomeStanza"))))){    	
        		ContentValues values = new ContentValues();
            	values.put("nomiLuce", newName);
            	values.put("numeroLuce", numLight);
            	values.put("indGruppo",indGruppo );
            	values.put("dimmer", isDimmerable);
            	values.put("feedback", feedback);
            	
            	String whereClause = "id="+cursor.getInt(cursor.getColumnIndex("id"));    
            	database.update("luci", values, whereClause, null);
            	lightExist=true;
        	}
        	cursor.moveToNext();
        }
    	cursor.close();
    	return lightExist;
    }
    
    
    /**
     * Pushes a status value to every light whose feedback column equals feedback, because several
     * lights may share one feedback address. Each row's feedback must be non-null: getString
     * returns null for a NULL column, and equals is then called on that null.
     */
    public void updateLightValue(int lightValue,String feedback){
    	Cursor cursor = queryLights();
    	// Here moveToFirst guards the loop; on an empty table the method only closes the cursor.
    	if (cursor.moveToFirst()){    	
    		for(int i=0;i<cursor.getCount();i++){    		
    			if(cursor.getString(cursor.getColumnIndex("feedback")).equals(feedback)){
    				int id=cursor.getInt(cursor.getColumnIndex("id"));
    				ContentValues values = new ContentValues();
    				values.put("valore", lightValue);    				
    				String whereClause = "id="+id;    
    				database.update("luci", values, whereClause, null);
    			}
    			cursor.moveToNext();
    		}
    	}
    	cursor.close();
    }
    
    
    /**
     * Open cursor over all lights, owned by the caller; the scans in this class close theirs after
     * use.
     */
    public Cursor queryLights (){
    	String query = " SELECT * FROM luci";
    	return database.rawQuery(query, null);
    }
    
    /**
     * Matches nomeStanza by exact Java equality and deletes each match by its id, one statement
     * per light.
     */
    public void deleteLightsByRoom (String roomName){
    	Cursor cursor = queryLights();
    	cursor.moveToFirst();   	
    	for(int i=0;i<cursor.getCount();i++){    		
        	if(roomName.equals(cursor.getString(cursor.getColumnIndex("nomeStanza")))){
        		int id=cursor.getInt(cursor.getColumnIndex("id"));            		
        		database.delete("luci","id="+id , null);
        	}
        	cursor.moveToNext();
        }
    	cursor.close();
    }
    
    
    /**
     * Writes the single connection-settings row. It tries updateSettings first and inserts with id
     * 1 only if the table is empty. Every argument is forwarded in the same order, so the two
     * signatures must change together.
     */
    public void insertSettings (String indirizzoIP, String parte1, String parte2, String parte3, String parte4,
    		String indGruppoGenerale,String indGruppoGeneralep1,String indGruppoGeneralep2, String indStatoGruppo,
    		String comandoIlluminazione1, String comandoIlluminazione2, String comandoIlluminazione3, String comandoIndGruppo,
    		String statoIndGruppo,String indirizzoIPLocale,String indIPparte1Locale,String indIPparte2Locale,String IndIPparte3Locale,
    		String indIPparte4Locale,String indIPdinamico,int sceltaIPdinamico,String indIPdinP1,
    		String indIPdinP2,String indIPdinP3,String indIPdinP4,int usoIPdinamico){
    	
    	
    	if(!updateSettings(indirizzoIP, parte1, parte2, parte3, parte4, indGruppoGenerale,indGruppoGeneralep1,
    			indGruppoGeneralep2,indStatoGruppo,comandoIlluminazione1,comandoIlluminazione2,comandoIlluminazione3,comandoIndGruppo,
    			statoIndGruppo,indirizzoIPLocale,indIPparte1Locale,indIPparte2Locale,IndIPparte3Locale,
    			indIPparte4Locale,indIPdinamico,sceltaIPdinamico,indIPdinP1,indIPdinP2,indIPdinP3,indIPdinP4,usoIPdinamico)){
    		
    		// Insert path. Column names mirror those in updateSettings, plus id 1 so that later
    		// updates with id=1 find this row. connessioneIP is not set here; enableIpConnection
    		// and disableIpConnection write it.
    		ContentValues values = new ContentValues();
    		values.put("indirizzoIP", indirizzoIP);
    		values.put("indirizzoIPparte1", parte1);
    		values.put("indirizzoIPparte2", parte2);
    		values.put("indirizzoIPparte3", parte3);
    		values.put("indirizzoIPparte4", parte4); 
    		values.put("id", 1);
    		values.put("indGenGruppo", indGruppoGenerale);
    		values.put("indGenGruppoparte1",indGruppoGeneralep1);
    		values.put("indGenGruppoparte2",indGruppoGeneralep2);
    		values.put("indGruppoStato",indStatoGruppo);
    		values.put("illuminazione1stato",comandoIlluminazione1);
    		values.put("illuminazione2comandovalore",comandoIlluminazione2);
    		values.put("illuminazione3statovalore",comandoIlluminazione3);
    		values.put("indGruppoComandoValore",comandoIndGruppo);
    		values.put("indGruppoStatoValore",statoIndGruppo);
    		values.put("indirizzoIPLocale",indirizzoIPLocale);
    		values.put("indIPparte1Locale",indIPparte1Locale);
    		values.put("IndIPparte2Locale",indIPparte2Locale);
    		values.put("indIPparte3Locale",IndIPparte3Locale);
    		values.put("indIPparte4Locale",indIPparte4Locale);
    		values.put("indIPdinamico",indIPdinamico);
    		values.put("sceltaIPdinamico",sceltaIPdinamico);
    		values.put("indIPdinP1",indIPdinP1);
    		values.put("indIPdinP2",indIPdinP2);
    		values.put("indIPdinP3",indIPdinP3);
    		values.put("indIPdinP4",indIPdinP4);
    		values.put("usoIPdinamico",usoIPdinamico);  
    		database.insert("impostazioni",null, values);
    	}
    }
    
    /**
     * Decides existence by whether the table has any row, then updates the row with id 1. The
     * returned flag reflects that first check, not how many rows the update changed.
     */
    public boolean updateSettings (String indirizzoIP, String parte1, String parte2, String parte3, String parte4,
    		String indGruppoGenerale,String indGruppoGeneralep1,String indGruppoGeneralep2, String indStatoGruppo,
    		String comandoIlluminazione1, String comandoIlluminazione2, String comandoIlluminazione3, String comandoIndGruppo,
    		String statoIndGruppo,String indirizzoIPLocale,String indIPparte1Locale,String indIPparte2Locale,String IndIPparte3Locale,
    		String indIPparte4Locale,String indIPdinamico,int sceltaIPdinamico,String indIPdinP1,
    		String indIPdinP2,String indIPdinP3,String indIPdinP4,int usoIPdinamico){
    	
    	
    	Cursor cursor = querySettings();
    	boolean settingsExist = false;
    	// An empty impostazioni table leaves settingsExist false, which is what lets
    	// insertSettings add the first row.
    	if(cursor.moveToFirst()){
    		ContentValues values = new ContentValues();
    		values.put("indirizzoIP", indirizzoIP);
    		values.put("indirizzoIPparte1", parte1);
    		values.put("indirizzoIPparte2", parte2);
    		values.put("indirizzoIPparte3", parte3);
    		values.put("indirizzoIPparte4", parte4); 

    		values.put("indGenGruppo", indGruppoGenerale);
    		values.put("indGenGruppoparte1",indGruppoGeneralep1);
    		values.put("indGenGruppoparte2",indGruppoGeneralep2);    		
    		values.put("indGruppoStato",indStatoGruppo);
    		values.put("illuminazione1stato",comandoIlluminazione1);
    		
    		values.put("illuminazione2comandovalore",comandoIlluminazione2);
    		values.put("illuminazione3statovalore",comandoIlluminazione3);
    		values.put("indGruppoComandoValore",comandoIndGruppo);
    		values.put("indGruppoStatoValore",statoIndGruppo);
    		
    		values.put("indirizzoIPLocale",indirizzoIPLocale);
    		values.put("indIPparte1Locale",indIPparte1Locale);
    		values.put("IndIPparte2Locale",indIPparte2Locale);
    		values.put("indIPparte3Locale",IndIPparte3Locale);
    		values.put("indIPparte4Locale",indIPparte4Locale);
    		
    		values.put("indIPdinamico",indIPdinamico);
    		values.put("sceltaIPdinamico",sceltaIPdinamico);
    		values.put("indIPdinP1",indIPdinP1);
    		values.put("indIPdinP2",indIPdinP2);
    		values.put("indIPdinP3",indIPdinP3);
    		values.put("indIPdinP4",indIPdinP4);
    		values.put("usoIPdinamico",usoIPdinamico);  
    		// Fixed id 1, the id that insertSettings writes.
    		String whereClause = "id=1";    
    		database.update("impostazioni", values, whereClause, null);
    		settingsExist=true;
    	}
    	cursor.close();
    	return settingsExist;
    }
    
    /**
     * Sets connessioneIP to 0 on settings row 1. If that row is absent, the update changes nothing
     * and raises no error.
     */
    public void disableIpConnection(){
    	ContentValues values = new ContentValues();
		values.put("connessioneIP", 0);
		String whereClause = "id=1";    
		database.update("impostazioni", values, whereClause, null);
    }
        
    /**
     * Counterpart of disableIpConnection; writes 1 to the same column of row 1.
     */
    public void enableIpConnection(){
    	ContentValues values = new ContentValues();
		values.put("connessioneIP", 1);
		String whereClause = "id=1";    
		database.update("impostazioni", values, whereClause, null);
    }
    
    
    /**
     * Sets feedback and indGruppo on the light with the given id. The loop repeats that same
     * update once per row in luci, which gives the same result as a single update; with an empty
     * luci table no update runs.
     */
    public void updateLightsFeedback(int id,String feedback,String indGruppo){
    	Cursor cursor = queryLights();
    	if(cursor.moveToFirst()){    		
    		for(int i=0;i<cursor.getCount();i++){    	
        		ContentValues values = new ContentValues();
            	values.put("feedback", feedback);
            	String whereClause = "id="+id;  
            	values.put("indGruppo", indGruppo);
            	database.update("luci", values, whereClause, null);  
            	cursor.moveToNext();
        	}  
    	}    	
    	cursor.close();
    }
    
    /**
     * Open cursor over the settings table, closed by the caller.
     */
    public Cursor querySettings (){
    	String query = " SELECT * FROM impostazioni";
    	return database.rawQuery(query, null);
    }
    
    
    
    /**
     * Cameras are matched by nomeTelecamera alone. Unlike the room upsert, a match rewrites every
     * field except id, including posListView and preferiti. The arguments are reordered when
     * forwarded to updateCamera, so a new parameter must be placed with care in both lists.
     */
    public void insertCamera (String camName, int id,int posListView,int portaIP,int preferiti,String indirizzoIp,String indIPalfaNum,String password,String nomeUtente , int scegliIP){
    	if(!updateCamera(camName,indirizzoIp,indIPalfaNum,nomeUtente,password,scegliIP,posListView,portaIP,preferiti)){
    		ContentValues values = new ContentValues();
    		values.put("nomeTelecamera", camName);
    		values.put("id", id);
    		values.put("posListView", posListView);
    		values.put("porta", portaIP);
    		values.put("preferiti", preferiti);
    		values.put("indirizzoIP", indirizzoIp );
    		values.put("nomeUtente", nomeUtente);
    		values.put("password", password);
    		values.put("alfaNumIndIP",indIPalfaNum );
    		values.put("scegliIP", scegliIP);    		
    		database.insert("telecamere",null, values);
    	}
    }
    
    /**
     * Logs each match at verbose level and updates it by id. Returns true if any row carried
     * camName; camName must be non-null when the table has rows.
     */
    public boolean updateCamera (String camName,String indirizzoIp,String indIPalfaNum,String nomeUtente,String password,int scegliIP,int posListView,int portaIP,int preferiti){
    			
    	Cursor cursor = queryCameras();
    	cursor.moveToFirst();
    	boolean cameraExist=false;
    	
    	for(int i=0;i<cursor.getCount();i++){    		
        	// Exact, case-sensitive name comparison done in Java rather than in SQL.
        	if(camName.equals(cursor.getString(cursor.getColumnIndex("nomeTelecamera")))){    
        		Log.v(logTag, "la riga del DB va modificata");
        		ContentValues values = new ContentValues();
        		values.put("nomeTelecamera", camName);
            	values.put("indirizzoIP", indirizzoIp);
            	values.put("posListView", posListView);
            	values.put("porta", portaIP);
            	values.put("preferiti",preferiti);
            	values.put("nomeUtente", nomeUtente);
            	values.put("password", password);
            	values.put("alfaNumIndIP", indIPalfaNum);
            	values.put("scegliIP", scegliIP);
            	String whereClause = "id="+cursor.getInt(cursor.getColumnIndex("id"));    
                        	
            	database.update("telecamere", values, whereClause, null);

            	cameraExist=true;
        	}
        	cursor.moveToNext();
        }
    	cursor.close();
    	return cameraExist; 
    }
    
    
    /**
     * Open cursor over all cameras, owned by the caller.
     */
    public Cursor queryCameras (){
    	String query = " SELECT * FROM telecamere";
    	return database.rawQuery(query, null);
    }
    
    
    
    /**
     * Rewrites camera id in full, including its name, without looking the row up first. An unknown
     * id changes nothing.
     */
    public void updateCameraById(int id, String nomeTelecamera,  String indirizzoIp, String indIPalfaNum,String nomeUtente,String password,int scegliIP,int posListView,int portaIP,int preferiti){
    	ContentValues values = new ContentValues();
		values.put("nomeTelecamera", nomeTelecamera);
    	values.put("indirizzoIP", indirizzoIp);
    	values.put("posListView", posListView);
    	values.put("porta", portaIP);
    	values.put("preferiti",preferiti);
    	values.put("nomeUtente", nomeUtente);
    	values.put("password", password);
    	values.put("alfaNumIndIP", indIPalfaNum);
    	values.put("scegliIP", scegliIP);
    	String whereClause = "id="+id;    
		database.update("telecamere", values, whereClause, null);
    }
    
    /**
     * Deletes only the camera row with this id.
     */
    public void deleteCamera (int id){
    	database.delete("telecamere","id="+id , null);    	
    }
    
    
    
    /**
     * Irrigation areas upsert by nomeArea. A match changes only numErogatori and leaves id,
     * posListView and preferiti as stored. The info log runs only on the insert path.
     */
    public void insertIrrigation (String nomeArea, int id, int posListView, int preferiti, int numeroErogatori){
    	if(!updateIrrigation(nomeArea,numeroErogatori)){
    		ContentValues values = new ContentValues();
    		values.put("nomeArea", nomeArea);
    		values.put("id", id);
    		values.put("posListView", posListView);
    		values.put("numErogatori", numeroErogatori);
    		values.put("preferiti",preferiti );
    		database.insert("irrigazione",null, values);
    		Log.i(logTag, "irrigazione: rows inserted!");
    	}
    }
    
    /**
     * Same scan-and-update as updateRoom, over irrigazione. nomeArea must be non-null when rows
     * exist, and every row with that name is rewritten.
     */
    public boolean updateIrrigation(String nomeArea, int numeroErogatori){
    			
    	Cursor cursor = queryIrrigation();
    	cursor.moveToFirst();
    	boolean areaExist=false;
    	
    	for(int i=0;i<cursor.getCount();i++){    		
        	if(nomeArea.equals(cursor.getString(cursor.getColumnIndex("nomeArea")))){    
        		Log.v(logTag, "la riga del DB va modificata");
        		ContentValues values = new ContentValues();
        		values.put("nomeArea", nomeArea);
            	values.put("numErogatori",numeroErogatori );
            	
            	String whereClause = "id="+cursor.getInt(cursor.getColumnIndex("id"));    
                        	
            	database.update("irrigazione", values, whereClause, null);

            	areaExist=true;
        	}
        	cursor.moveToNext();
        }
    	cursor.close();
    	return areaExist; 
    }
    
    /**
     * Open cursor over all irrigation areas, owned by the caller.
     */
    public Cursor queryIrrigation (){
    	String query = " SELECT * FROM irrigazione";
    	return database.rawQuery(query, null);
    }
    
    
    /**
     * Sprinklers are keyed by nomeArea plus posListView, as lights are keyed by room and position.
     * A match rewrites the name, number, group address and feedback; preferiti and id stay.
     */
    public void insertSprinkler (String nomeErogatore,String nomeArea,int id,int posListView,String indGruppo,int numeroErogatore,int preferiti,String feedback){
    	if(!updateSprinkler(indGruppo,nomeErogatore,nomeArea,numeroErogatore,posListView,feedback)){
    		ContentValues values = new ContentValues();
    		values.put("nomeErogatore", nomeErogatore);
    		values.put("nomeArea", nomeArea);
    		values.put("id", id);
    		values.put("posListView", posListView);
    		values.put("indGruppo", indGruppo);
    		values.put("preferiti", preferiti);
    		values.put("numErogatore", numeroErogatore);
    		values.put("feedback", feedback);
    		database.insert("erogatori",null, values);
    	}
    }
    
    
    public boolean updateSprinkler(String indGruppo, String nomeErogatore,String nomeArea,int numeroErogatore,int posListView,String feedback){
		
    	Cursor cursor = querySprinklers();
    	cursor.moveToFirst();
    	boolean sprinklerExist=false;
    	
    	for(int i=0;i<cursor.getCount();i++){    		
        	// Both the position and the area name must match. The same position in another area is
        	// a different sprinkler.
        	if((posListView==cursor.getInt(cursor.getColumnIndex("posListView")))&&(nomeArea.equals(cursor.getString(cursor.getColumnIndex("nomeArea"))))){    
        		Log.v(logTag, "la riga del DB va modificata");
        		ContentValues values = new ContentValues();
        		values.put("nomeErogatore", nomeErogatore);
            	values.put("numErogatore", numeroErogatore);
            	values.put("indGruppo",indGruppo );
            	String whereClause = "id="+cursor.getInt(cursor.getColumnIndex("id"));
            	values.put("feedback", feedback);
            	database.update("erogatori", values, whereClause, null);

            	sprinklerExist=true;
        	}
        	cursor.moveToNext();
        }
    	cursor.close();
		return sprinklerExist; 
    }
    
    
    
    /**
     * Sets feedback and indGruppo on sprinkler idErogatore. As in updateLightsFeedback, the update
     * repeats once per erogatori row with the same values, and it does not run at all when the
     * table is empty.
     */
    public void updateSprinklerFeedback(int idErogatore,String feedback,String indGruppo){
		Cursor cursor = querySprinklers();
		if(cursor.moveToFirst()){    		
			for(int i=0;i<cursor.getCount();i++){    	
	    		ContentValues values = new ContentValues();
	        	values.put("feedback", feedback);
	        	String whereClause = "id="+idErogatore;  
	        	values.put("indGruppo", indGruppo);
	        	database.update("erogatori", values, whereClause, null);
	        	cursor.moveToNext();
			}  
		}  	
		cursor.close();
	}
	
	
	/**
	 * Open cursor over all sprinklers, owned by the caller.
	 */
	public Cursor querySprinklers (){
		String query = " SELECT * FROM erogatori";
		return database.rawQuery(query, null);
	}
    
	
	/**
	 * Renames area id and stores numSprinklers, then deletes every sprinkler of oldAreaName. An
	 * exception in that step is printed and swallowed after the area row has already changed.
	 */
	public void updateIrrigationById(int id,String oldAreaName,String newName,String numSprinklers){
        	ContentValues values = new ContentValues();
        	values.put("nomeArea", newName);
        	values.put("numErogatori", numSprinklers);
        	String whereClause = "id="+id; 
        	database.update("irrigazione", values, whereClause, null);   
        	try{
        		deleteSprinklersByArea(oldAreaName);
        	}catch(Exception e){
        		e.printStackTrace();
        	}
    }
	
	
	/**
	 * Stores valore on every sprinkler whose feedback equals feedback. Each row's feedback must be
	 * non-null, or equals is called on null.
	 */
	public void updateSprinklerValue(int valore,String feedback){
        Cursor cursor = querySprinklers();
        if (cursor.moveToFirst()){    	
        	for(int i=0;i<cursor.getCount();i++){    		
        		if(cursor.getString(cursor.getColumnIndex("feedback")).equals(feedback)){
        			int id=cursor.getInt(cursor.getColumnIndex("id"));
        			ContentValues values = new ContentValues();
        			values.put("valore", valore);    				
        			String whereClause = "id="+id;    
        			database.update("erogatori", values, whereClause, null);
        		}
        		cursor.moveToNext();
        	}
        }
        cursor.close();
	}
	
	
	/**
	 * Deletes the area row by id, then its sprinklers by name. nomeArea alone selects which
	 * sprinklers go.
	 */
	public void deleteIrrigation (int id,String nomeArea){
    	database.delete("irrigazione","id="+id , null);
    	deleteSprinklersByArea(nomeArea);
    }
    
    /**
     * Exact, case-sensitive Java comparison on nomeArea; each match is deleted by its id.
     */
    public void deleteSprinklersByArea (String nomeArea){
    	Cursor cursor = querySprinklers();
    	cursor.moveToFirst();

    	for(int i=0;i<cursor.getCount();i++){    		
        	if(nomeArea.equals(cursor.getString(cursor.getColumnIndex("nomeArea")))){
        		int id=cursor.getInt(cursor.getColumnIndex("id"));            		
        		database.delete("erogatori","id="+id , null);    
        	}
        	cursor.moveToNext();
        }
    	cursor.close();
    }
	
    
    
    
    /**
     * Single-row table with id 1, inserted only when empty. The call to updateIrrigationSettings
     * passes indGruppoStato and indGruppoIrrigStato in the order of that method's own parameters.
     */
    public void insertIrrigationSettings (String indIpParte1, String indIpParte2, String indIpParte3, String indIpParte4, String indGruppoIrrig, 
    		String indGruppoComando, String indGruppoStato,String indGruppoIrrigStato){
    	
    	
    	if(!updateIrrigationSettings(indIpParte1, indIpParte2, indIpParte3, indIpParte4, indGruppoIrrig,indGruppoComando,indGruppoStato,indGruppoIrrigStato)){
    		
    		ContentValues values = new ContentValues();
    		values.put("indIpParte1", indIpParte1);
    		values.put("indIpParte2", indIpParte2);
    		values.put("indIpParte3", indIpParte3);
    		values.put("indIpParte4", indIpParte4);
    		// id 1 is written only here, and every later update targets id=1.
    		values.put("id", 1);
    		values.put("indGruppoIrrig", indGruppoIrrig);
    		values.put("indGruppoComando",indGruppoComando);
    		values.put("indGruppoStato",indGruppoStato);
    		values.put("indGruppoIrrigStato",indGruppoIrrigStato);
    		
    		
    		database.insert("impostazioniIrrigazione",null, values);
    	}
    }
	
    
    /**
     * Judges existence by any row in impostazioniIrrigazione, then updates id 1. Returns true
     * regardless of how many rows changed.
     */
    public boolean updateIrrigationSettings (String indIpParte1, String indIpParte2, String indIpParte3, String indIpParte4, String indGruppoIrrig, 
    		String indGruppoComando, String indGruppoStato,String indGruppoIrrigStato){
    	
    	
    	Cursor cursor = queryIrrigationSettings();
    	boolean settingsExist = false;
    	if(cursor.moveToFirst()){
    		ContentValues values = new ContentValues();
    		values.put("indIpParte1", indIpParte1);
    		values.put("indIpParte2", indIpParte2);
    		values.put("indIpParte3", indIpParte3);
    		values.put("indIpParte4", indIpParte4);
    		values.put("indGruppoIrrig", indGruppoIrrig);
    		values.put("indGruppoComando",indGruppoComando);
    		values.put("indGruppoStato",indGruppoStato);
    		values.put("indGruppoIrrigStato",indGruppoIrrigStato);
    		     		
    		String whereClause = "id=1";    
    		database.update("impostazioniIrrigazione", values, whereClause, null);
    		settingsExist=true;
    	}
    
    	cursor.close();
    	return settingsExist;
    }
    
    /**
     * Open cursor over the irrigation settings table, owned by the caller.
     */
    public Cursor queryIrrigationSettings(){
    	String query = " SELECT * FROM impostazioniIrrigazione";    	
    	return database.rawQuery(query, null);
    }
	
    
    
    /**
     * Shutter rooms upsert by nomeStanza in stanzeTapparelle, a table apart from the light rooms
     * in stanze even when names coincide. A match changes only numTapparelle.
     */
    public void insertShutterRoom (String nomeStanza, int id, int posListView, int preferiti, int numeroTapparelle){
    	if(!updateShutterRoom(nomeStanza,numeroTapparelle)){
    		ContentValues values = new ContentValues();
    		values.put("nomeStanza", nomeStanza);
    		values.put("id", id);
    		values.put("posListView", posListView);
    		values.put("numTapparelle", numeroTapparelle);
    		values.put("preferiti",preferiti );
    		database.insert("stanzeTapparelle",null, values);
    	}
    }
    /**
     * Same scan as updateRoom, over stanzeTapparelle. Every row with the name is updated, and
     * nomeStanza must be non-null when rows exist.
     */
    public boolean updateShutterRoom(String nomeStanza,int numeroTapparelle){
    	Cursor cursor = queryShutterRooms();
    	cursor.moveToFirst();
    	boolean roomExist=false;
    	for(int i=0;i<cursor.getCount();i++){    		
        	if(nomeStanza.equals(cursor.getString(cursor.getColumnIndex("nomeStanza")))){    	
        		ContentValues values = new ContentValues();
        		values.put("nomeStanza", nomeStanza);
            	values.put("numTapparelle", numeroTapparelle);
            	String whereClause = "id="+cursor.getInt(cursor.getColumnIndex("id"));    
            	database.update("stanzeTapparelle", values, whereClause, null);
            	roomExist=true;
        	}
        	cursor.moveToNext();
        }
    	cursor.close();
    	return roomExist; 
    }
    
    /**
     * Open cursor over all shutter rooms, owned by the caller.
     */
    public Cursor queryShutterRooms (){
    	String query = " SELECT * FROM stanzeTapparelle";
    	return database.rawQuery(query, null);
    }
    
    
    /**
     * Shutters are keyed by nomeStanza plus posListView. A match rewrites the name, count and
     * group address and leaves preferiti and id.
     */
    public void insertShutter (String nomeTapparelle,String nomeStanza,int id, int posListView,String indGruppo,int numTapparelle,int preferiti){
    	if(!updateShutter(indGruppo,nomeTapparelle,nomeStanza,numTapparelle,posListView)){
    		ContentValues values = new ContentValues();
    		values.put("nomeTapparelle", nomeTapparelle);
    		values.put("nomeStanza", nomeStanza);
    		values.put("id", id);
    		values.put("posListView", posListView);
    		values.put("indGruppo", indGruppo);
    		values.put("preferiti", preferiti);
    		values.put("numTapparelle", numTapparelle);
    		database.insert("tapparelle",null, values);
    	}
    }
    
    public boolean updateShutter(String indGruppo, String nomeTapparelle,String nomeStanza,int numTapparelle,int posListView){
		
    	Cursor cursor = queryShutters();
    	cursor.moveToFirst();
    	boolean shutterExist=false;
    	
    	for(int i=0;i<cursor.getCount();i++){    		
        	// Room and list position together identify a shutter, as with lights.
        	if((posListView==cursor.getInt(cursor.getColumnIndex("posListView")))&&(nomeStanza.equals(cursor.getString(cursor.getColumnIndex("nomeStanza"))))){    
        		ContentValues values = new ContentValues();
        		values.put("nomeTapparelle", nomeTapparelle);
            	values.put("numTapparelle", numTapparelle);
            	values.put("indGruppo",indGruppo );
            	String whereClause = "id="+cursor.getInt(cursor.getColumnIndex("id"));
            	database.update("tapparelle", values, whereClause, null);

            	shutterExist=true;
        	}
        	cursor.moveToNext();
        }
    	cursor.close();
		return shutterExist; 
    }
    
    
    
    /**
     * Sets indGruppo on shutter id, repeated once per tapparelle row with the same value. An empty
     * table means no update.
     */
    public void updateShutterGroup(int id,String indGruppo){
		Cursor cursor = queryShutters();
		if(cursor.moveToFirst()){    		
			for(int i=0;i<cursor.getCount();i++){    	
	    		ContentValues values = new ContentValues();
	        	String whereClause = "id="+id;  
	        	values.put("indGruppo", indGruppo);
	        	database.update("tapparelle", values, whereClause, null);
	        	cursor.moveToNext();
			}  
		}  	
		cursor.close();
	}
	
	
	/**
	 * Open cursor over all shutters, owned by the caller.
	 */
	public Cursor queryShutters (){
		String query = " SELECT * FROM tapparelle";
		return database.rawQuery(query, null);
	}
    
    
    /**
     * Single-row shutter settings with id 1, inserted only when updateShutterSettings found the
     * table empty. The arguments are forwarded in the same order.
     */
    public void insertShutterSettings (String indIpParte1, String indIpParte2, String indIpParte3, String indIpParte4, String indGruppoMoto, 
    		String indGruppoStop, String indGruppoMove, String indGruppoMotoMove){
    	    	
    	if(!updateShutterSettings(indIpParte1, indIpParte2, indIpParte3, indIpParte4, indGruppoMoto,indGruppoStop,indGruppoMove,indGruppoMotoMove)){
    		
    		ContentValues values = new ContentValues();
    		values.put("indIpParte1", indIpParte1);
    		values.put("indIpParte2", indIpParte2);
    		values.put("indIpParte3", indIpParte3);
    		values.put("indIpParte4", indIpParte4);
    		values.put("id", 1);
    		values.put("indGruppoMoto", indGruppoMoto);
    		values.put("indGruppoStop",indGruppoStop);
    		values.put("indGruppoMove",indGruppoMove);
    		values.put("indGruppoMotoMove",indGruppoMotoMove);
    		
    		database.insert("impostazioniTapparelle",null, values);
    	}
    }
	
    
    /**
     * Same check for any row, then the same id=1 update, as the other settings tables. The flag
     * reports only the first check.
     */
    public boolean updateShutterSettings (String indIpParte1, String indIpParte2, String indIpParte3, String indIpParte4, String indGruppoMoto, 
    		String indGruppoStop, String indGruppoMove, String indGruppoMotoMove){
    	
    	
    	Cursor cursor = queryShutterSettings();
    	boolean settingsExist = false;
    	if(cursor.moveToFirst()){
    		ContentValues values = new ContentValues();
    		values.put("indIpParte1", indIpParte1);
    		values.put("indIpParte2", indIpParte2);
    		values.put("indIpParte3", indIpParte3);
    		values.put("indIpParte4", indIpParte4);
    		values.put("indGruppoMoto", indGruppoMoto);
    		values.put("indGruppoStop",indGruppoStop);
    		values.put("indGruppoMove",indGruppoMove);
    		values.put("indGruppoMotoMove",indGruppoMotoMove);
    		     		
    		String whereClause = "id=1";    
    		database.update("impostazioniTapparelle", values, whereClause, null);
    		settingsExist=true;
    	}
    
    	cursor.close();
    	return settingsExist;
    }
    
    /**
     * Open cursor over the shutter settings table, owned by the caller.
     */
    public Cursor queryShutterSettings(){
    	String query = " SELECT * FROM impostazioniTapparelle";    	
    	return database.rawQuery(query, null);
    }
    
    /**
     * Renames shutter room id and stores numShutters, then deletes every shutter of oldRoomName.
     * Exceptions from that step are printed and swallowed.
     */
    public void updateShutterRoomById(int id,String oldRoomName,String newName,String numShutters){
    	ContentValues values = new ContentValues();
		values.put("nomeStanza", newName);
    	values.put("numTapparelle", numShutters);
    	String whereClause = "id="+id; 
		database.update("stanzeTapparelle", values, whereClause, null);   
		try{
			deleteShuttersByRoom(oldRoomName);
		}catch(Exception e){
			e.printStackTrace();
		}
    }
    
    
    /**
     * Deletes shutter room id, then every shutter whose nomeStanza equals roomName. The name alone
     * picks the shutters.
     */
    public void deleteShutterRoom (int id,String roomName){
    	database.delete("stanzeTapparelle","id="+id , null);
    	deleteShuttersByRoom(roomName);
    }
    
    /**
     * Exact Java equality on nomeStanza; each match in tapparelle is deleted by its id.
     */
    public void deleteShuttersByRoom (String roomName){
    	Cursor cursor = queryShutters();
    	cursor.moveToFirst();   	
    	for(int i=0;i<cursor.getCount();i++){    		
        	if(roomName.equals(cursor.getString(cursor.getColumnIndex("nomeStanza")))){
        		int id=cursor.getInt(cursor.getColumnIndex("id"));            		
        		database.delete("tapparelle","id="+id , null);
        	}
        	cursor.moveToNext();
        }
    	cursor.close();
    }
    
    
    /**
     * Open cursor over heating rooms. Every per-room setter below scans it to find ids by name or
     * address.
     */
    public Cursor queryHeatingRooms (){
    	String query = " SELECT * FROM stanzeRiscaldamento";
    	return database.rawQuery(query, null);
    }
    
    
    /**
     * Heating rooms upsert by nomeStanza. A match rewrites every passed column except id and
     * preferiti, including all four temperatures. The arguments are reordered when forwarded, so
     * the two lists must stay aligned.
     */
    public void insertHeatingRoom (String nomeStanza, int id, int posListView, int preferiti,String indClima,
    		int numClima,String indMode,int sceltaDisp,double comfort,double notte,double standby, double setCond){
    	if(!updateHeatingRoom(nomeStanza,indClima,posListView,numClima,indMode,sceltaDisp,comfort,notte,standby,setCond)){
    		ContentValues values = new ContentValues();
    		values.put("nomeStanza", nomeStanza);
    		values.put("id", id);
    		values.put("posListView", posListView);
    		values.put("indirizzoClima", indClima);
    		// numeroCLima here and numeroClima in updateHeatingRoomById name the same column,
    		// because SQLite matches column names without regard to case.
    		values.put("numeroCLima", numClima);
    		values.put("indirizzoMode",indMode);
    		values.put("sceltaDisp",sceltaDisp);
    		values.put("preferiti",preferiti );
    		values.put("tempComfort", comfort );
    		values.put("tempNotte", notte);
    		values.put("tempStanby", standby);
    		values.put("setTempCond", setCond);
    		database.insert("stanzeRiscaldamento",null, values);
    	}
    }
    /**
     * Logs each match and updates it by id. tempComfort, tempNotte, tempStanby and setTempCond are
     * all overwritten with the values passed in.
     */
    public boolean updateHeatingRoom(String nomeStanza,String indClima,int posListView,int numClima,
    		String indMode,int sceltaDisp,double temConfort,double tempNotte,double TempStanby,double tempCond){
    	Cursor cursor = queryHeatingRooms();
    	cursor.moveToFirst();
    	boolean roomExist=false;
    	for(int i=0;i<cursor.getCount();i++){    		
        	// nomeStanza must be non-null when rows exist; the comparison is exact and
        	// case-sensitive.
        	if(nomeStanza.equals(cursor.getString(cursor.getColumnIndex("nomeStanza")))){    
        		Log.v(logTag, "la riga del DB va modificata");
    			
    			ContentValues values = new ContentValues();
        		values.put("nomeStanza", nomeStanza);
            	values.put("indirizzoClima", indClima);
        		values.put("posListView", posListView);
        		values.put("numeroCLima", numClima);
        		values.put("indirizzoMode",indMode);
        		values.put("sceltaDisp",sceltaDisp);
        		values.put("tempComfort", temConfort );
        		values.put("tempNotte", tempNotte);
        		values.put("tempStanby", TempStanby);
        		values.put("setTempCond", tempCond);
        		String whereClause = "id="+cursor.getInt(cursor.getColumnIndex("id"));  
            	database.update("stanzeRiscaldamento", values, whereClause, null);
            	roomExist=true;
        	}
        	cursor.moveToNext();
        }
    	cursor.close();
    	return roomExist; 
    }
    
    /**
     * Deletes the heating room row by id, followed by deleteHeatingByRoom on the same name.
     */
    public void deleteHeatingRoom (int id,String roomName){
    	database.delete("stanzeRiscaldamento","id="+id , null);
    	deleteHeatingByRoom(roomName);
    }
    
    /**
     * Removes rows from the riscaldamento table, not from stanzeRiscaldamento, whose nomeStanza
     * equals roomName exactly. Each match is deleted by id.
     */
    public void deleteHeatingByRoom (String roomName){
    	Cursor cursor = queryHeating();
    	cursor.moveToFirst();   	
    	for(int i=0;i<cursor.getCount();i++){    		
        	if(roomName.equals(cursor.getString(cursor.getColumnIndex("nomeStanza")))){
        		int id=cursor.getInt(cursor.getColumnIndex("id"));            		
        		database.delete("riscaldamento","id="+id , null);
        	}
        	cursor.moveToNext();
        }
    	cursor.close();
    }
    
    /**
     * Open cursor over riscaldamento, owned by the caller.
     */
    public Cursor queryHeating (){
    	String query = " SELECT * FROM riscaldamento";
    	return database.rawQuery(query, null);
    }
    
    /**
     * Rewrites the name, climate and mode addresses, climate count and device choice of room id,
     * then deletes the riscaldamento rows of oldRoomName. Temperatures and posListView are left as
     * they are, and a failure in the cascade is printed and swallowed.
     */
    public void updateHeatingRoomById(int id,String oldRoomName,String newName,String indClima,int numClimi,String indMode,int disp){
    	ContentValues values = new ContentValues();
    	values.put("nomeStanza", newName);
    	values.put("indirizzoClima", indClima);
    	values.put("numeroClima", numClimi);
    	values.put("indirizzoMode", indMode);
    	values.put("sceltaDisp", disp);
    	String whereClause = "id="+id; 
    	database.update("stanzeRiscaldamento", values, whereClause, null);   
    	try{
    		deleteHeatingByRoom(oldRoomName);
    	}catch(Exception e){
    		e.printStackTrace();
    	}
    }
    
    
    /**
     * Open cursor over the single heating settings table, owned by the caller.
     */
    public Cursor queryHeatingSettings(){
    	String query = " SELECT * FROM impostazioniRiscaldamento";    	
    	return database.rawQuery(query, null);
    }
    
    /**
     * Single-row heating settings with id 1. All thirty arguments are forwarded by position to
     * updateHeatingSettings, which names them differently, so adding or moving a parameter means
     * changing both signatures and this call together.
     */
    public void insertHeatingSettings (String indIpParte1, String indIpParte2, String indIpParte3, String indIpParte4, String indGruppoClima, 
    		String indGruppoClimaComando, String indGruppoClimaModOP,String indGruppoModeComando, int delta1byte, int delta2byte, double setpointest, 
    		double setpointInv, String indComClima1St, String indComClima2St, String indComClima3St, String feedClima1St, 
    		String feedClima2St, String feedClima3st, int sceltaIE, int deltaTemp, String indComCond, String indFeedCond, String indFeedCond2, 
    		String indFeedCond3, String velCond,String indCond1byte,String indTempCond,String indSetPointCond,String indCondVel,String indModeCond){
    	
    	if(!updateHeatingSettings(indIpParte1, indIpParte2, indIpParte3, indIpParte4, indGruppoClima,indGruppoClimaComando,indGruppoClimaModOP,
    			indGruppoModeComando,delta1byte,delta2byte,setpointest,setpointInv,indComClima1St,indComClima2St,indComClima3St,feedClima1St,
    			feedClima2St,feedClima3st,sceltaIE,deltaTemp,indComCond,indFeedCond,indFeedCond2,
    			indFeedCond3,velCond,indCond1byte,indTempCond,indSetPointCond,indCondVel,indModeCond)){
    		
    		ContentValues values = new ContentValues();
    		values.put("indIpParte1", indIpParte1);
    		values.put("indIpParte2", indIpParte2);
    		values.put("indIpParte3", indIpParte3);
    		values.put("indIpParte4", indIpParte4);
    		values.put("id", 1);
    		values.put("IndGruppoClima", indGruppoClima);
    		values.put("indGruppoComClima",indGruppoClimaComando);
    		values.put("indGruppClimaModOp",indGruppoClimaModOP);
    		values.put("IndGruppoComModOp",indGruppoModeComando);
    		values.put("delta1b",delta1byte);
    		values.put("delta2b",delta2byte);
    		values.put("setpointEst",setpointest);
    		values.put("setpointinv",setpointInv);
    		
    		values.put("indComSta1",indComClima1St);
    		values.put("indComSta2",indComClima2St);
    		values.put("indComSta3",indComClima3St);
    		values.put("indFeedSta1",feedClima1St);
    		values.put("indFeedSta2",feedClima2St);
    		values.put("indFeedSta3",feedClima3st);
    		// invernoEstate takes sceltaIE and estate takes deltaTemp. setHeatingSeason later
    		// writes estate directly, so these share that column.
    		values.put("invernoEstate",sceltaIE);
    		values.put("estate",deltaTemp);
    		values.put("cond1",indComCond);
    		values.put("cond2",indFeedCond);
    		values.put("cond3",indFeedCond2);
    		values.put("cond4",indFeedCond3);
    		values.put("cond5",velCond);
    		
    		values.put("cond1byte",indCond1byte);
    		values.put("condTemp",indTempCond);
    		values.put("condSetpoint",indSetPointCond);
    		values.put("condVelocita",indCondVel);
    		values.put("condOnOff",indModeCond);
    		
    		database.insert("impostazioniRiscaldamento",null, values);
    	}
    }
    
    /**
     * Checks for any row, then updates id 1 with the same column mapping as the insert path. The
     * flag comes from the first check only.
     */
    public boolean updateHeatingSettings(String indIpParte1, String indIpParte2, String indIpParte3, String indIpParte4, String IndGruppoClima,
    		String indGruppoClimaCom,String indGruppoClimaModOP,String indGruppoComModeOP,int delta1byte,int delta2byte, double setPointEst,double setpointInv,
    		String indComClima1St,String indComClima2St,String indComClima3St,String indFeedClima1St,String indFeedClima2St,String indFeedClima3St,
    		int sceltaInvEst,int deltaTempEst,String indComCond1,String indFeedCond1,String indFeedCond2,String indFeedCond3,String indVelCond,
    		String indCond1byte, String indTempCond, String indSetpoint,String indVelocita,String indOnOff){
    	
    	boolean settingsExist = false;
    	Cursor cursor = queryHeatingSettings();
    	// An empty table returns false, and insertHeatingSettings then adds the row with id 1.
    	if(cursor.moveToFirst()){
    		ContentValues values = new ContentValues();
        		values.put("indIpParte1", indIpParte1);
        		values.put("indIpParte2", indIpParte2);
        		values.put("indIpParte3", indIpParte3);
        		values.put("indIpParte4", indIpParte4);
        		values.put("IndGruppoClima", IndGruppoClima);
        		values.put("indGruppoComClima",indGruppoClimaCom);
        		values.put("indGruppClimaModOp",indGruppoClimaModOP);
        		values.put("IndGruppoComModOp",indGruppoComModeOP);
        		values.put("delta1b",delta1byte);
        		values.put("delta2b",delta2byte);
        		values.put("setpointEst",setPointEst);
        		values.put("setpointinv",setpointInv);
        		values.put("indComSta1",indComClima1St);
        		values.put("indComSta2",indComClima2St);
        		values.put("indComSta3",indComClima3St);
        		values.put("indFeedSta1",indFeedClima1St);
        		values.put("indFeedSta2",indFeedClima2St);
        		values.put("indFeedSta3",indFeedClima3St);
        		values.put("invernoEstate",sceltaInvEst);
        		values.put("estate",deltaTempEst);
        		values.put("cond1",indComCond1);
        		values.put("cond2",indFeedCond1);
        		values.put("cond3",indFeedCond2);
        		values.put("cond4",indFeedCond3);
        		values.put("cond5",indVelCond);
        		
        		values.put("cond1byte",indCond1byte);
        		values.put("condTemp",indTempCond);
        		values.put("condSetpoint",indSetpoint);
        		values.put("condVelocita",indVelocita);
        		values.put("condOnOff",indOnOff);
        		
        		
        		String whereClause = "id=1";    
        		database.update("impostazioniRiscaldamento", values, whereClause, null);
        		settingsExist=true;
    	}
    	cursor.close();
    	return settingsExist;
    }
    
    
    /**
     * Finds the room by exact nomeStanza. When several rows share the name, later matches
     * overwrite roomId; for example, if Sala appears as id 3 and then id 7 in the cursor, only row
     * 7 changes. If nothing matches, roomId keeps its default.
     */
    public void setRoomComfortTemp (double comfortValue,String roomName){
    	Cursor cursor = queryHeatingRooms();
    	cursor.moveToFirst();  
    	
    	// Default when no name matches. The update then changes only a row whose id is 10000.
    	int roomId=10000;
    	
    	for(int i=0;i<cursor.getCount();i++){  		
    		// The loop does not stop at a match; it scans every row. Each nomeStanza must be
    		// non-null, or equals is called on null.
    		if(cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(roomName)){
    			roomId=cursor.getInt(cursor.getColumnIndex("id"));
    		}
    		cursor.moveToNext();   		
    	}
    	    	
    	// One update runs after the scan, whatever the scan found.
    	ContentValues values = new ContentValues();
    	values.put("tempComfort", comfortValue);
		String whereClause = "id="+roomId;    
    	database.update("stanzeRiscaldamento", values, whereClause, null);
    	cursor.close();
    }
    
    
    
    /**
     * Same lookup as setRoomComfortTemp, including the last-match and 10000 default rules; writes
     * tempNotte.
     */
    public void setRoomNightTemp (double nightValue,String roomName){
    	Cursor cursor = queryHeatingRooms();
    	cursor.moveToFirst();  
    	
    	int roomId=10000;
    	
    	for(int i=0;i<cursor.getCount();i++){  		
    		if(cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(roomName)){
    			roomId=cursor.getInt(cursor.getColumnIndex("id"));
    		}
    		cursor.moveToNext();   		
    	}
    	    	
    	ContentValues values = new ContentValues();
    	values.put("tempNotte", nightValue);
		String whereClause = "id="+roomId;    
    	database.update("stanzeRiscaldamento", values, whereClause, null);
    	cursor.close();
    }
    
    
    /**
     * Same lookup as setRoomComfortTemp; writes tempStanby.
     */
    public void setRoomStandbyTemp (double standByValue,String roomName){
    	Cursor cursor = queryHeatingRooms();
    	cursor.moveToFirst();  
    	
    	int roomId=10000;
    	
    	for(int i=0;i<cursor.getCount();i++){  		
    		if(cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(roomName)){
    			roomId=cursor.getInt(cursor.getColumnIndex("id"));
    		}
    		cursor.moveToNext();   		
    	}
    	    	
    	ContentValues values = new ContentValues();
    	values.put("tempStanby", standByValue);
		String whereClause = "id="+roomId;    
    	database.update("stanzeRiscaldamento", values, whereClause, null);
    	cursor.close();
    }
    
    
    /**
     * Same lookup as setRoomComfortTemp; writes setTempCond.
     */
    public void setRoomCondTemp (double setPointValue,String roomName){
    	Cursor cursor = queryHeatingRooms();
    	cursor.moveToFirst();  
    	
    	int roomId=10000;
    	
    	for(int i=0;i<cursor.getCount();i++){  		
    		if(cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(roomName)){
    			roomId=cursor.getInt(cursor.getColumnIndex("id"));
    		}
    		cursor.moveToNext();   		
    	}
    	    	
    	ContentValues values = new ContentValues();
    	values.put("setTempCond", setPointValue);
		String whereClause = "id="+roomId;    
    	database.update("stanzeRiscaldamento", values, whereClause, null);
    	cursor.close();
    }
    
    
    /**
     * Same name lookup as the setters above. It writes all three mode flags exactly as passed,
     * unlike updateRoomModeByMode, which derives them from one mode number.
     */
    public void setRoomModes(int comfort,int night,int standby,String roomName){
    	Cursor cursor = queryHeatingRooms();
    	cursor.moveToFirst();  
    	int roomId=10000;    	
    	for(int i=0;i<cursor.getCount();i++){  		
    		if(cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(roomName)){
    			roomId=cursor.getInt(cursor.getColumnIndex("id"));
    		}
    		cursor.moveToNext();   		
    	} 	    	
    	ContentValues values = new ContentValues();
    	values.put("modComfort", comfort);
    	values.put("modNotte", night);
    	values.put("modStandby", standby);
		String whereClause = "id="+roomId;    
    	database.update("stanzeRiscaldamento", values, whereClause, null);
    	cursor.close();
    }
    
    /**
     * Writes the four temperatures to room id. The loop repeats that same update once per heating
     * room and skips it entirely when stanzeRiscaldamento is empty.
     */
    public void updateRoomTemps(int id, double setPoint, double night,double stanby,double condSet){
    	Cursor cursor = queryHeatingRooms();
    	if (cursor.moveToFirst()){    	
    		for(int i=0;i<cursor.getCount();i++){  
    			ContentValues values = new ContentValues();
    			String whereClause = "id="+id;  
    			values.put("tempComfort", setPoint);
    			values.put("tempNotte", night);
    			values.put("tempStanby", stanby);
    			values.put("setTempCond", condSet);
    			
    			database.update("stanzeRiscaldamento", values, whereClause, null);
    			
    			cursor.moveToNext();
    		}
    	}
    	cursor.close();
    }
    
    /**
     * For every room whose indirizzoMode matches, modeValue 1 sets comfort, 2 sets standby and 3
     * sets night, with the other two flags cleared. Any other value changes no row.
     */
    public void updateRoomModeByMode(int modeValue,String indMode){
    	Cursor cursor = queryHeatingRooms();
    	if (cursor.moveToFirst()){    	
    		for(int i=0;i<cursor.getCount();i++){    		
    			// indirizzoMode must be non-null on every row, or equals is called on the null
    			// that getString returns.
    			if(cursor.getString(cursor.getColumnIndex("indirizzoMode")).equals(indMode)){
    				int id=cursor.getInt(cursor.getColumnIndex("id"));
    				ContentValues values = new ContentValues();
    				if(modeValue==1){
    					values.put("modComfort",1);
        	    		values.put("modNotte", 0);
        	    		values.put("modStandby", 0);
    				}
    				if(modeValue==2){
    					values.put("modComfort",0);
        	    		values.put("modNotte", 0);
        	    		values.put("modStandby", 1);
    				}
    				if(modeValue==3){
    					values.put("modComfort",0);
        	    		values.put("modNotte", 1);
        	    		values.put("modStandby", 0);
    				}    				
    				String whereClause = "id="+id;    
    				// ContentValues stays empty when modeValue is outside 1 to 3, and
    				// SQLiteDatabase.update rejects empty values with IllegalArgumentException, so
    				// this guard skips the call.
    				if(values.size()>0)
    					database.update("stanzeRiscaldamento", values, whereClause, null);
    			}
    			cursor.moveToNext();
    		}
    	}
    	cursor.close();
    }
    
    /**
     * Stores a read temperature on every heating room whose indirizzoClima equals indClima,
     * because rooms may share a climate address. indirizzoClima must be non-null on each row.
     */
    public void setReadTemperature(double valore, String indClima){
    	Cursor cursor = queryHeatingRooms();
    	if (cursor.moveToFirst()){    	
    		for(int i=0;i<cursor.getCount();i++){    		
    			if(cursor.getString(cursor.getColumnIndex("indirizzoClima")).equals(indClima)){
    				int id=cursor.getInt(cursor.getColumnIndex("id"));
    				ContentValues values = new ContentValues();
    				values.put("temperaturaLetta", valore);    				
    				String whereClause = "id="+id;    
    				database.update("stanzeRiscaldamento", values, whereClause, null);
    			}
    			cursor.moveToNext();
    		}
    	}
    	cursor.close();
    }
    
    /**
     * Writes estate on settings row 1, the same column that the heating settings insert and update
     * fill from deltaTemp. Without row 1 nothing changes.
     */
    public void setHeatingSeason(int value){
    	ContentValues values = new ContentValues();
		values.put("estate", value);    		 		
		String whereClause = "id=1";    
		database.update("impostazioniRiscaldamento", values, whereClause, null);
    }
    
    
    
    /**
     * Same name lookup as setRoomComfortTemp, including its default id; writes condModCom.
     */
    public void setRoomCondModeCom(int value,String roomName){
    	Cursor cursor = queryHeatingRooms();
    	cursor.moveToFirst();  
    	
    	int roomId=10000;
    	
    	for(int i=0;i<cursor.getCount();i++){  		
    		if(cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(roomName)){
    			roomId=cursor.getInt(cursor.getColumnIndex("id"));
    		}
    		cursor.moveToNext();   		
    	}
    	    	
    	ContentValues values = new ContentValues();
    	values.put("condModCom", value);
		String whereClause = "id="+roomId;    
    	database.update("stanzeRiscaldamento", values, whereClause, null); 	
    	cursor.close();
    }
    
    
    /**
     * Same name lookup as setRoomComfortTemp; writes velocitaCond.
     */
    public void setRoomCondSpeed(int value,String roomName){
    	Cursor cursor = queryHeatingRooms();
    	cursor.moveToFirst();  
    	
    	int roomId=10000;
    	
    	for(int i=0;i<cursor.getCount();i++){  		
    		if(cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(roomName)){
    			roomId=cursor.getInt(cursor.getColumnIndex("id"));
    		}
    		cursor.moveToNext();   		
    	}
    	    	
    	ContentValues values = new ContentValues();
    	values.put("velocitaCond", value);
		String whereClause = "id="+roomId;    
    	database.update("stanzeRiscaldamento", values, whereClause, null); 	
    	cursor.close();
    }
    
    /**
     * Same name lookup as setRoomComfortTemp; writes onOffCond.
     */
    public void setRoomCondOnOff(int value,String roomName){
    	Cursor cursor = queryHeatingRooms();
    	cursor.moveToFirst();  
    	
    	int roomId=10000;
    	
    	for(int i=0;i<cursor.getCount();i++){  		
    		if(cursor.getString(cursor.getColumnIndex("nomeStanza")).equals(roomName)){
    			roomId=cursor.getInt(cursor.getColumnIndex("id"));
    		}
    		cursor.moveToNext();   		
    	}
    	    	
    	ContentValues values = new ContentValues();
    	values.put("onOffCond", value);
		String whereClause = "id="+roomId;    
    	database.update("stanzeRiscaldamento", values, whereClause, null); 	
    	cursor.close();
    }
    
    
    
    
    /**
     * Writes indirizzoCondLeggi on every heating room whose indirizzoClima equals indClima. The
     * loop runs getCount times, so an empty table ends it at once even though the result of
     * moveToFirst is ignored.
     */
    public void setCondAddressByClimate(String indCond,String indClima){
    	Cursor cursor = queryHeatingRooms();
    	cursor.moveToFirst(); 
    	for(int i=0;i<cursor.getCount();i++){  		
    		if(cursor.getString(cursor.getColumnIndex("indirizzoClima")).equals(indClima)){
    			int id=cursor.getInt(cursor.getColumnIndex("id"));
    			ContentValues values = new ContentValues();
    	    	values.put("indirizzoCondLeggi", indCond);
    	    	
    			String whereClause = "id="+id;   
    	    	database.update("stanzeRiscaldamento", values, whereClause, null); 	
    		}
    		cursor.moveToNext();   		
    	}
    	cursor.close();
    }
}
