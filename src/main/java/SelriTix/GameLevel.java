/*
 * Forty public static boards, level1 to level40, each six rows of five ints with values from -1 to
 * 3. Levels 1–10 keep column 0, column 4 and row 5 all -1 and place their few non-negative cells
 * in the inner three columns, while levels 11–40 spread values over the whole grid. The arrays are
 * static and not final, so every reader shares them and any write to a cell lasts for the rest of
 * the run. Every row holds five entries, which M.transpose needs because it sizes its result from
 * the last row.
 */
package SelriTix;

public class GameLevel {

	/**
	 * Only one cell, row 2 column 2 (zero-based), is 0; the other 29 are -1.
	 */
	public static int level1[][] = {
            { -1, -1, -1, -1, -1 },
            { -1, -1, -1, -1, -1 },
            { -1, -1, 0, -1, -1 },
            { -1, -1, -1, -1, -1 },
            { -1, -1, -1, -1, -1 },
            { -1, -1, -1, -1, -1 },

        };	
    
    /**
     * Adds a second 0 directly below the level1 cell, so column 2 holds 0 at rows 2 and 3.
     */
    public  static int level2[][] = {
            { -1, -1, -1, -1, -1 },
            { -1, -1, -1, -1, -1 },
            { -1, -1, 0, -1, -1 },
            { -1, -1, 0, -1, -1 },
            { -1, -1, -1, -1, -1 },
            { -1, -1, -1, -1, -1 },

        };	
    
    /**
     * Five 0 cells: one each at column 2 of rows 0 and 4, and a run of three across row 2, with
     * all -1 rows between them.
     */
    public static int  level3[][] = {
            { -1, -1, 0, -1, -1 },
            { -1, -1, -1, -1, -1},
            { -1, 0, 0, 0, -1 },
            { -1, -1, -1, -1,-1 },
            { -1, -1, 0, -1, -1 },
            { -1, -1, -1, -1, -1 },

        };
    
    /**
     * Nine 0 cells, rows 0, 2 and 4 each holding 0 in columns 1 to 3, separated by all -1 rows.
     */
    public  static int level4[][] = {
            { -1, 0, 0, 0,-1 },
            { -1, -1, -1, -1, -1 },
            { -1, 0, 0, 0,-1 },
            { -1, -1, -1, -1, -1 },
            { -1, 0, 0, 0,-1 },
            { -1, -1, -1, -1, -1 },

        };
    
    /**
     * First table to use value 1: two 1 cells at column 2 of rows 1 and 3, between runs of three 0
     * cells on rows 2 and 4.
     */
    public  static int level5[][] = {
            { -1, -1, -1, -1, -1 },
            { -1, -1, 1, -1, -1 },
            { -1, 0, 0, 0, -1 },
            { -1, -1, 1, -1, -1 },
            { -1, 0, 0, 0, -1 },
            { -1, -1, -1, -1, -1 },

        };
    
    /**
     * First table to use value 2; only columns 1 and 2 are filled, with a 2-by-2 block of 0 in
     * rows 1–2 and two 2 cells under it on row 3.
     */
    public  static int level6[][] = {
    	{ -1, -1, -1, -1, -1 },
    	{ -1, 0, 0, -1, -1 },
        { -1, 0, 0, -1, -1 },
        { -1, 2, 2, -1, -1 },
        { -1, -1, -1, -1, -1},
        { -1, -1, -1, -1, -1},
                             
     };
    
    /**
     * Mirrored about row 2: rows 1 and 3 read 2, 1, 2 across columns 1–3, and row 2 holds three 0
     * cells.
     */
    public  static int level7[][] = {
        { -1, -1, -1, -1, -1 },
        { -1, 2, 1, 2, -1 },
        { -1, 0, 0, 0, -1 },
        { -1, 2, 1, 2, -1 },
        { -1, -1, -1, -1, -1},
        { -1, -1, -1, -1, -1},
                            		
    };
    
    /**
     * First table to use value 3: three 3 cells on row 0, an all -1 row 1, and a 3-by-3 block of 0
     * in rows 2–4.
     */
    public  static int level8[][] = {
         { -1, 3, 3, 3, -1 },
         { -1, -1, -1, -1, -1 },
         { -1, 0, 0, 0, -1 },
         { -1, 0, 0, 0, -1 },
         { -1, 0, 0, 0, -1 },
         { -1, -1, -1, -1, -1 },
                             
     };
   
    /**
     * Eight non-negative cells in rows 1–3, columns 1–3; row 3 column 1 stays -1, so the 3-by-3
     * block is one cell short.
     */
    public  static int level9[][] = {
            { -1, -1, -1, -1, -1 },
            { -1, 0, 0, 0, -1 },
            { -1, 0, 1, 0, -1 },
            { -1, -1 , 2, 0, -1},
            { -1, -1, -1, -1, -1 },
            { -1, -1, -1, -1, -1 },
                                		
        };

    /**
     * Twelve non-negative cells in rows 1–4, columns 1–3: the outer two columns are 0 and the
     * middle column steps 0, 1, 2, 3 from top to bottom.
     */
    public  static int level10[][] = {
            { -1, -1, -1, -1, -1 },
            { -1, 0, 0, 0, -1 },
            { -1, 0, 1, 0, -1 },
            { -1, 0, 2, 0, -1 },
            { -1, 0, 3, 0, -1 },
            { -1, -1, -1, -1, -1 },
     };
 
    
    /**
     * From here any cell may hold -1 to 3. This table has six -1 cells, three of them on row 5, so
     * 24 of its 30 cells are non-negative.
     */
    public  static int level11[][] = {
             { 1, 0, -1, 0, 3 },
            { 0, -1, 3, 0, 2 },
            { 1, 0, 2, 1, 2 },
            { 2, 1 , 2, 0, 0},
            { -1 , 0, 0, 2, 0 },
            { 2, 0, -1, -1, -1 }
    	};
    
    /**
     * Six -1 cells, two each on rows 4 and 5; row 3 reads 3, 2, 3, 0, 3 with no -1.
     */
    public  static int level12[][] = {
             { -1, 0, 0, 0, 3 },
            { 0, 0, 1, 0, 1 },
            { 3, 0, 2, -1, 1 },
            { 3, 2, 3, 0 , 3},
            { -1, 0, -1, 1, 1},
            { 0, -1, -1, 2, 1}
    	};
    
    
    
    /**
     * Six -1 cells, at most two per row, and row 5 has none.
     */
    public  static int level13[][] = {
             { 1, 3, -1, -1, 1 },
            { 1, 1, 0, 0, -1 },
            { 2, -1, 3, 0, 0 },
            { 2, -1, 2, 3, 2 },
            { 3, 0, 0, -1, 0},
            { 0, 0, 1, 3, 2}
    	};

    /**
     * Nine -1 cells; row 2 is -1 except for a 1 in column 4, while rows 4 and 5 contain none.
     */
    public  static int level14[][] = {
         { 1, 0, 2, -1, -1 },
        { 0, 1, -1, 1, 0 },
        { -1, -1, -1, -1, 1 },
        { 0, 1, -1, -1, 3 },
        { 2, 0, 0, 0 , 3},
        { 3, 1, 3, 1 , 2}
	};
    
    /**
     * Twelve -1 cells, so only 18 cells are non-negative; row 1 holds just a 0 in column 4.
     */
    public  static int level15[][] = {
            { 0, -1, -1, -1, 3 },
           { -1, -1, -1, -1, 0 },
           { 0, 0, 1, 1, -1 },
           { -1, 0, 0, 1, 0 },
           { 3, 0, -1, 3, 0},
           { -1, 3, 3, 1, -1}
   	};
    
    public  static int level16[][] = {
            { 2, 0, 2, 1, 3 },
           { 0, -1, -1, 1, -1 },
           { 0, 0, 1, 1, 3 },
           { 2, 0, 0, 3, 0 },
           { 2, -1, 2, 2,-1 },
           { 1, 0, -1, 0, 3}
   	};
    
    public  static int level17[][] = {
            { 1, 1, 2, 0, 1 },
           { -1, 0, 1, 0, -1 },
           { 2, 3, 2, 0, -1 },
           { 2, 1, 1, 2 , 1},
           { -1, 1, 3, 0, 0},
           { 2, 0, 0, -1, 1 }
   	};
    
    public  static int level18[][] = {
            { -1, 1, 0, 2, 2 },
           { 0, 3, 1, -1, 0 },
           { 0, 1, 0, 3, 1 },
           { 2, 2, 0,  -1, 1},
           { 1, -1, -1, 3, 1},
           { 0, 3, 3, 0, 1 }
   	};

    /**
     * Four -1 cells, two of them on row 2 at columns 1 and 3.
     */
    public  static int level19[][] = {
            { 1, 1, 2, -1, 3 },
           { 2, 3, 2, 1, 1 },
           { 2, -1, 0, -1, 3 },
           { 0, 3, 1, 0, 2 },
           { -1, 1, 0, 0, 2},
           { 2, 2, 0, 2, 2 }
   	};
    public  static int level20[][] = {
            { 0, 0, 0, 3, 1 },
           { 3, 2, 2, 3, -1 },
           { 0, 0, -1, 1, 0 },
           { 0, 0, 2, 3 , 2},
           { -1, -1, 3, 0, -1},
           { 1, -1, 2, 1, -1 }

   	};

    /**
     * Only three -1 cells, so 27 are non-negative; row 3 reads 1 followed by four 0 cells.
     */
    public  static int level21[][] = {
            { 2, 0, 3, 2, 3 },
           { 2, 3, -1, 2, 2 },
           { 0, 3, 0, 1, 0 },
           { 1, 0, 0, 0, 0 },
           { 0, -1, 3, 3, 3},
           { 0, -1, 1, 3, 0 }

   	};
    
    /**
     * Three -1 cells, one on row 3 and two on row 5, and rows 0–2 hold none.
     */
    public  static int level22[][] = {
            { 2, 3, 0, 2, 0 },
           { 0, 1, 3, 0, 2 },
           { 2, 1, 2, 1, 2 },
           { -1, 3, 0, 2, 2 },
           { 0, 2, 1, 0, 0},
           { 0, 3, -1, 2, -1 }

   	};

    public  static int level23[][] = {
            { 3, -1, 1, -1, 3 },
           { -1, 0, -1, 1, 0 },
           { 2, 1, 0, 0, 1 },
           { 3, 2, 0, -1, -1 },
           { 2, 3, 1, 2, 3},
           { 3, 3, 0, -1, 0 }

   	};
 
    
    public  static int level24[][] = {
            { 0, -1, -1, 3, 2 },
           { 3, 0, -1, 0, 2 },
           { 2, 1, 1, 3, -1 },
           { 1, 0, -1, 0, 2 },
           { -1, 2, 1, 0, 0},
           { 0, 3, -1, 3, 3 }

   	};

    
    
    public  static int level25[][] = {
            { -1, -1, 1, -1, 0 },
           { 2, 0, 3, 3, 2 },
           { 3, 1, 3, -1, 0 },
           { 3, 0, 0, 3, 1 },
           { 1, 0, 1, 3, 3},
           { 1, 0, 1, 1, 0 }

   	};
    
    
    public  static int level26[][] = {
            { 3, -1, 3, 3, 2 },
           { -1, -1, 0, 1, 2 },
           { 2, 3, 0, 1, 0 },
           { 1, 0, 0, 3, 1 },
           { 0, 0, 2, 1, -1},
           { 0, 0, -1, 1, 0 }

   	};
    
    public  static int level27[][] = {
            { 0, -1, -1, 1, 1 },
           { 2, 0, -1, -1, -1 },
           { 0, 1, 2, 0, 2 },
           { 2, 0, 2, -1, 0 },
           { 3, 2, -1, 2, 0},
           { 0, 0, 2, 2, 1 }
   	};
    
    public  static int level28[][] = {
            { 2, 2, -1, 0, 0 },
           { 0, -1, 3, 2, 2 },
           { 2, 1, 1, 0, -1 },
           { 3, -1, 2, 2, 0 },
           { 0, 0, 1, -1, 2},
           { 3, -1, -1, 0, -1 }
   	};
    
    
    public  static int level29[][] = {
            { 2, 0, -1, 1, 1 },
           { 2, 2, 3, 2, 3 },
           { 1, 2, 2, 1, 0 },
           { -1, -1, 2, 0, -1 },
           { -1, 0, 2, 0, 0},
           { 0, 2, 0, 0, -1 }
   	};
   
    public  static int level30[][] = {
            { 0, -1, 1, 1, 1 },
           { -1, -1, 3, -1, 1 },
           { 1, -1, 0, 2, 1 },
           { 0, 1, 2, 0, -1 },
           { 2, 2, 3, 1, -1},
           { 0, 3, 0, 2, 3 }
   	};
  
    
    public  static int level31[][] = {
            { 0, 2, 1, -1, 1 },
           { 0, 2, 0, 0, 2 },
           { 1, 1, 2, 2, -1 },
           { 2, 1, 0, 2, 1 },
           { 0, 1, -1, -1, 3},
           { -1, 1, 2, 3, 1 }
   	};
   
    public  static int level32[][] = {
            { 0, -1, 0, 2, 1 },
           { 3, 2, 2, 1, 2 },
           { 1, -1, 1, -1, 1 },
           { 2, -1, 2, 0, 0 },
           { -1, 2, 0, 2, 2},
           { 1, 3, 0, 1, 3 }
   	};

    public  static int level33[][] = {
            { 0, 2, 0, 3, -1 },
           { 0, -1, 2, -1, 2 },
           { 1, 0, 3, 1, -1 },
           { 1, 2, 0, 1, 2 },
           { 2, 2, 1, 2, 1},
           { -1, 0, 3, 1, 1 }
   	};

    public  static int level34[][] = {
            { 0, 1, -1, -1, 1 },
           { 3, -1, 1, 0, -1 },
           { 2, -1, 0, 0, 3 },
           { 0, 1, 0, 3, 3 },
           { -1, -1, 3, 1, 1},
           { 3, 2, 0, 2, 1 }
   	};
    
    
    public  static int level35[][] = {
            { 3, 2, 0, 1, -1 },
           { 0, 2, 1, -1, 1 },
           { 1, 1, 2, -1, 3 },
           { 1, -1, 0, 2, 1 },
           { 2, 1, 2, 2, -1},
           { -1, 0, -1, 1, 3 }
   	};
  
    
    /**
     * Nine -1 cells, four on row 5, which keeps only a 2 in column 0.
     */
    public  static int level36[][] = {
            { 0, 1, -1, 2, 3 },
           { 1, 1, 0, -1, 0 },
           { 1, 3, 2, 0, 3 },
           { 0, 0, 1, -1, -1 },
           { 0, 1, -1, 2, 1},
           { 2, -1, -1, -1, -1 }
   	};
  
    
    public  static int level37[][] = {
            { 2, 2, -1, 0, 3 },
           { 3, 0, 2, 0, 1 },
           { 3, 0, 3, -1, -1 },
           { 1, 3, 1, 0, 2 },
           { 3, 2, -1, 1, 0},
           { 3, -1, 1, 0, 2 }
   	};
  
    
    public  static int level38[][] = {
            { -1, 0, 1, 0, 1 },
           { 2, 1, 0, -1, 1 },
           { 2, -1, 0, 1, 3 },
           { 3, 3, 0, 1, 2 },
           { -1, 0, 1, 1, 3},
           { 3, -1, 3, 3, 1 }
   	};
  
    
    public  static int level39[][] = {
            { 2, 1, 1, -1, 3 },
           { -1, 1, 3, -1, 1 },
           { 3, 0, -1, 2, 0 },
           { 0, 0, 2, 1, 1 },
           { 3, 3, 0, -1, 1},
           { -1, 1, 2, -1, 2 }
   	};
  
    
    /**
     * Five -1 cells, none on rows 0, 4 or 5.
     */
    public  static int level40[][] = {
            { 2, 3, 1, 3, 1 },
           { 2, -1, 0, 3, -1 },
           { 0, 0, -1, 2, -1 },
           { -1, 0, 0, 3, 0 },
           { 1, 3, 1, 3, 2},
           { 2, 1, 2, 0, 0 }
   	};
    
    
    
}
