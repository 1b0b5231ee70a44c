/*
 * Holds the screen ids 0–17 and the single static GameScreen, which starts at GameLogo and is read
 * and switched by other classes; transpose swaps the rows and columns of an int grid.
 */
package SelriTix;

public class M { 
    // Screen Constants
    public static final byte GameLogo =0;
    public static final byte GameMenu =1;
    public static final byte GameLevel =2;
    public static final byte GamePlay =3;   
    public static final byte GameAbout=4;     
    public static final byte GameStart=5;
    public static final byte GamePause=6;
    public static final byte GameHelp=7;
    public static final byte GameOver=8;
    public static final byte GameComp=9;
    public static final byte Gameloading =10;
    public static final byte GameCompLast =11;
    public static final byte GameWorld =12;
    public static final byte Check =13;  
    public static final byte GameSetting = 14;
    public static final byte GameADD1 = 15;
    public static final byte GameADD2 = 16;  
    public static final byte GameLogo2 =17;
    
    public  static byte GameScreen = GameLogo; 
     
     /**
      * Sizes the result from the last row, so a 6-by-5 level becomes 5-by-6 with transposed[j][i]
      * = matrix[i][j]. An empty array throws on matrix[-1], and a row shorter than the last throws
      * while copying.
      */
     public static int[][] transpose (int[][] matrix)
     {
         int rows = matrix.length;
         int cols = matrix[rows - 1].length;

         int[][] transposed = new int[cols][rows];

         for (int i = 0; i < rows; i++)
         {
             for (int j = 0; j < cols; j++)
                 transposed[j][i] = matrix[i][j];
         }
         return transposed;
     }
    
 
}
