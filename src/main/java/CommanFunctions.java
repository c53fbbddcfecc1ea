/*
 * Static helpers for the canvas: percentage sizing with integer truncation, nearest-neighbour
 * image scaling, word wrapping by pixel width, and a random integer in a range. scale returns the
 * source image unchanged when scaling throws anything, so callers always get an image back.
 */
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;

public class CommanFunctions {

	
	public static int getStringWidth(String s)
	{
		Font f = Font.getDefaultFont();
		return f.stringWidth(s);
	}
	
	public static int getPercentage(int screenValue, int percentage)
	{
		// Multiplies before dividing so small percentages survive, e.g. getPercentage(240, 19) =
		// 4560 / 100 = 45.
		return ((screenValue * percentage) / 100);
	}

	
	public static Image scale(Image src, int w, int h) 
	{ 

		Image image = null; 
		try 
		{
	
		int w1, h1, x, y; 
		
		int scanlength = src.getWidth(); 
		
		w1 = src.getWidth(); 
		h1 = src.getHeight(); 
		
		int[] imgData = new int[w1*h1]; 
		
		src.getRGB(imgData, 0, scanlength, 0, 0, w1, h1); 
		
		int size = w*h; 
		int[] buffer = new int[size]; 
		
		for (int j = 0; j < h; j++) 
		{ 
		  // Left-to-right evaluation divides before the final multiply, giving a whole source row
		  // times its width. For 100x50 scaled to 50x100, row j=3 maps to source row 1 (offset
		  // 100), and column i=10 maps to source column 20.
		  x = j*h1/h * w1;
		  y = j*w; 
		  for (int i = 0; i < w; i++) 
			  
		   buffer[y + i] = imgData[x + i*w1/w]; 
		}
		  
		// Passing true keeps the source's alpha channel in the scaled image.
		image = Image.createRGBImage(buffer, w, h, true); 
	}
	 catch (Exception e) { 
		 return src;
	 	}
	 	catch(Error e) {
			return src;
		} 
	 return image; 
	
	}
	
	
	public static String[] getTextRows(String data, Font font, int screenWidth)
	{
	String nxtData="";
	String enterKey = "#";
	screenWidth-=5;
	Vector vec = new Vector();
	StringBuffer bufStr = new StringBuffer();
	int startIndex = 0;
	int index =0;
	// Words are split on single spaces; a '#' right after a space forces a line break and is
	// skipped. For "ab #cd" this returns "ab" and "cd".
	index = data.indexOf(' ');
	if(index == -1)
	{
		index = data.length();
	}
	int bufWidth = 0;
	int idxWidth = 0;
	int spcWidth = font.stringWidth(" ");
	while(index != -1)
	{
  	
		String str = data.substring(startIndex, index);
		nxtData="";
		if(index <data.length()-3){
			nxtData=data.substring(index+1,index+2);
			
			}
		
		nxtData.trim();
		idxWidth = font.stringWidth(str);
		bufWidth = bufWidth + idxWidth;
		
		if(bufStr.length()>0)
		{
			bufWidth+=spcWidth;
		}

		// A word that overflows starts a new row only if the row already has text, so a word wider
		// than the limit still gets a row of its own.
		if(bufStr.length() > 0 && bufWidth > screenWidth|| enterKey.equalsIgnoreCase(nxtData))
		{
			
			if(enterKey.equalsIgnoreCase(nxtData)){
				bufStr.append(str);
			
			}
			vec.addElement(bufStr.toString());
			bufStr.setLength(0);
			
			if(!enterKey.equalsIgnoreCase(nxtData)){
				bufStr.append(str);
			}
			bufWidth = idxWidth ;
		}
		else
		{
			if(bufStr.length()>0)
			   bufStr.append(' ');
			
			bufStr.append(str);
			
		}
		if(index == data.length())
			break;
		if(enterKey.equalsIgnoreCase(nxtData))
			startIndex = index + 2;
		else 
			startIndex = index + 1;
		
		index = data.indexOf(' ', startIndex);
		if(index == -1)
		{
			index = data.length();
		}
	}
	if(bufStr.length()>0)
	{
		vec.addElement(bufStr.toString());
		
	}
	
	String str[] = new String[vec.size()];
	vec.copyInto(str);
	return str;
  }

	
	public static int randam(int top,int down){
		Random rand=new Random();
		// abs(nextInt()) % (down - top) is added to top; e.g. randam(2, 5) with nextInt 7 gives 2
		// + 7 % 3 = 3. Equal bounds divide by zero and throw ArithmeticException.
		return top+ Math.abs(rand.nextInt())%(down-top);
		}
}
