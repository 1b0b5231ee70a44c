/*
 * Holds a block number and a blast counter; set() resets the counter to 5.
 */
package SelriTix;

public class Blast {
	int no;  //No: Block No
    byte count; //count: Blast Effect No
    
    public Blast(int _no, int _clr)  {
        no = _no;
        count = (byte) _clr;
    }
    
    public void set(int _no)  {
        no = _no;
        count = 5;
    }
}
