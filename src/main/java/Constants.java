/**
 * Key codes and fixed text shared across the app. BMI_Canvas.keyPressed matches the negative codes
 * for UP, DOWN, OK and the right soft key. The digit keys 48–57 and '*' 42 and '#' 35 are the
 * character codes of those symbols. The strings hold a policy address, an appeal to support the
 * app through its ads, a BMI disclaimer and a help line. They are static but not final, so any
 * class can reassign them.
 */
public class Constants 
{
public static final int UP_KEY = -1;
public static final int DOWN_KEY = -2;
public static final int RIGHT_KEY = -4;
public static final int LEFT_KEY = -3;	
public static final int OK_KEY = -5;
public static final int RIGHT_SOFT_KEY = -7;
public static final int LEFT_SOFT_KEY = -6;
public static final int ZERO_KEY = 48;
public static final int ONE_KEY = 49;
public static final int TWO_KEY = 50;
public static final int THREE_KEY = 51;
public static final int FOUR_KEY = 52;
public static final int FIVE_KEY = 53;
public static final int SIX_KEY = 54;
public static final int SEVEN_KEY = 55;
public static final int EIGHT_KEY = 56;
public static final int NINE_KEY = 57;
public static final int ASTERIC_KEY = 42;
public static final int HASH_KEY = 35;
public static final int CLEAR_KEY = -8;

public static String privacy_Policy = "http://appvendor.example/privacypolicy.html";
public static String HelpUS = "If you like our application please support us," +
		" by clicking the ads, to provide you with these kind of lovely application in future also." +
		" Please click on ads and enable us to keep you provide more application.";
public static String disclaimer = "BMI has several limitations: it's not accurate for pregnant women, people under 5 feet tall, and people with very muscular builds. " +
							"It also does not account for age." +
							"Please remember that your BMI is just a guideline to help decide your target weight." +
							" Talk to a doctor or other health profe";
public static String helpText = "King is lost somewhere Save king by searching shortest path beware of snakes and pits";
}
