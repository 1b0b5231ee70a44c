/*
 * Persists integers as decimal-text records in three RMS record stores, "SelriTix", "LEVEL"
 * and "Score", which the constructor opens and creates if absent. Each store is used alike:
 * INSERT_* appends a record, Updat_* overwrites record 1, and READ_* walks ids 1 to getNumRecords
 * and returns the last value parsed. Every exception is swallowed, so a store that failed to open
 * leaves its field null and later calls on it do nothing.
 */
package SelriTix;

import javax.microedition.rms.RecordStore;

public class BirdsDb {

	private int mScore;
	private int mStar;

	public int score1;
	public int score2;

	static final String LEVEL = "LEVEL";
	public RecordStore rsLEVEL = null;

	static final String Score = "Score";
	public RecordStore rsScore = null;

	public RecordStore rsdb = null;
	static final String Birdsdb = "SelriTix";

	public BirdsDb() {
		Open_db();
		Open_LEVEL();
		Open_Score();

	}

	public void Open_db() {
		try {
			rsdb = RecordStore.openRecordStore(Birdsdb, true);
		} catch (Exception e) {
		}
	}

	public synchronized void INSERT_db(String text) {
		byte[] rec = text.getBytes();
		try {
			rsdb.addRecord(rec, 0, rec.length);
		} catch (Exception e) {
		}
	}

	/**
	 * With records "3" then "12" this returns 12; an empty store or a parse failure returns
	 * whatever score1 already held, starting at 0, and READ_LEVEL writes the same score1 field.
	 */
	public int READ_db() {
		try {
			int len;
			// Starts at five bytes and is replaced by a larger array whenever a record is longer,
			// so one buffer serves every record.
			byte[] recData = new byte[5];
			for (int i = 1; i <= rsdb.getNumRecords(); i++) {
				if (rsdb.getRecordSize(i) > recData.length) {
					recData = new byte[rsdb.getRecordSize(i)];
				}
				len = rsdb.getRecord(i, recData, 0);
				score1 = Integer.parseInt(new String(recData, 0, len));
			}
		} catch (Exception e) {
		}
		return score1;
	}

	public void Open_LEVEL() {
		try {
			rsLEVEL = RecordStore.openRecordStore(LEVEL, true);
		} catch (Exception e) {
		}
	}

	public synchronized void INSERT_LEVEL(String text) {
		byte[] rec = text.getBytes();
		try {
			rsLEVEL.addRecord(rec, 0, rec.length);
		} catch (Exception e) {
		}
	}

	public int READ_LEVEL() {
		try {
			int len;
			byte[] recData = new byte[5];
			for (int i = 1; i <= rsLEVEL.getNumRecords(); i++) {
				if (rsLEVEL.getRecordSize(i) > recData.length) {
					recData = new byte[rsLEVEL.getRecordSize(i)];
				}
				len = rsLEVEL.getRecord(i, recData, 0);
				score1 = Integer.parseInt(new String(recData, 0, len));
			}
		} catch (Exception e) {
		}
		return score1;
	}

	/**
	 * Writes record id 1, so it does nothing until INSERT_LEVEL has added a record; with several
	 * records READ_LEVEL still returns the last one.
	 */
	public void Update_Level(String text) {
		byte[] data = text.getBytes();
		try {
			rsLEVEL.setRecord(1, data, 0, data.length);
		} catch (Exception ex) {
		}
	}

	public void Open_Score() {
		try {
			rsScore = RecordStore.openRecordStore(Score, true);
		} catch (Exception e) {
		}
	}

	public synchronized void INSERT_Score(String text) {
		byte[] rec = text.getBytes();
		try {
			rsScore.addRecord(rec, 0, rec.length);
		} catch (Exception e) {
		}
	}

	public int READ_Score() {
		try {
			int len;
			byte[] recData = new byte[5];
			for (int i = 1; i <= rsScore.getNumRecords(); i++) {
				if (rsScore.getRecordSize(i) > recData.length) {
					recData = new byte[rsScore.getRecordSize(i)];
				}
				len = rsScore.getRecord(i, recData, 0);
				score2 = Integer.parseInt(new String(recData, 0, len));
			}
		} catch (Exception e) {
		}
		return score2;
	}

	public void Update_Score(String text) {
		byte[] data = text.getBytes();
		try {
			rsScore.setRecord(1, data, 0, data.length);
		} catch (Exception ex) {
		}
	}

}
