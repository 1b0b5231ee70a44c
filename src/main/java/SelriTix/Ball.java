/*
 * Mutable ball: a color, a checked flag and two animation ints.
 */
package SelriTix;

public class Ball {

	int color = 0;
	boolean isChecked = false;
	int animation = 0;
	int ballAni;
	
	public Ball(int _color) {
		color = _color;
	}
	
	void setBall(int _color)
	{
		color = _color;
	}
}
