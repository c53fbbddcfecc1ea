/*
 * Full-screen BMI calculator screen with three input boxes (feet, inches, weight), a calculate
 * button and two advert banners. Keys and taps both move the static selectedItem through six
 * positions: 0 top banner, 1 feet, 2 inches, 3 weight, 4 calculate, 5 bottom banner. OK on a box
 * opens an input form that writes its text back into heightFeet, heightInches or weight and
 * returns here. OK on the button runs Calculate, which paint then shows as a number with an under,
 * normal or over image. Banners are fetched at construction and again every fifteen seconds by a
 * background thread.
 */
import com.sm.adslib.AdsObserver;
import com.sm.adslib.GetAds;
import InneractiveSDK.IADView;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BMI_Canvas extends Canvas implements AdsObserver {

	MyMidlet midlet;
	/**
	 * Field initialisers run before the constructor body, so these sizes are read before
	 * setFullScreenMode(true) is called.
	 */
	private int screenHeight = getHeight();
	private int screenWidth = getWidth();
	private Image background;
	private Image nameImage;
	private Image heightBox;
	private Image normalImage;
	private Image yourBmiImage;
	private Image underImage;
	private Image overImage;
	private Image msgBox;
	private Image backImage;
	private Image calculateButton, calculateButtonSelected;
	/**
	 * Three percent of the height with integer truncation, e.g. getPercentage(320, 3) = 960 / 100
	 * = 9 px.
	 */
	private int margin = CommanFunctions.getPercentage(getHeight(), 3);

	/**
	 * Holds centimetres partway through Calculate and metres once it finishes.
	 */
	private double heightMeters;
	private double inchHeightMeters;

	private int heightBoxY;
	private int weightBoxY;
	private int calculateY;
	/**
	 * Set by drawMenu from selectedItem and read by drawTop and drawBottom to paint a green strip
	 * behind the chosen banner.
	 */
	private boolean topSelected;
	private boolean bottomSelected;
	/**
	 * Set only by Calculate; gates the BMI number and the yourbmi image in paint.
	 */
	private boolean resultShown = false;
	private int bmiInt;
	/**
	 * Package-private so the input forms can write the entered text straight into these strings;
	 * Calculate parses them later.
	 */
	String heightFeet = "";
	String weight = "";
	String heightInches = "";
	private Font font = Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
			Font.SIZE_LARGE);
	private double bmi;
	/**
	 * Start as the bundled placeholder images and are replaced whenever a downloaded banner
	 * arrives.
	 */
	Image topAd;
	Image bottomAd;
	/**
	 * Static, so the selection survives when a new canvas is built; keyPressed keeps it within 0
	 * to 5.
	 */
	static int selectedItem = 0;
	
	private TextWriter textWriter;
	public static boolean isTouchEnable = false;
	public GetAds getAds = null;
	/**
	 * Opened on OK over the matching banner; they stay empty until an ad delivers a URL.
	 */
	public static String topAddURL = "";
	public static String bottomAddURL = "";
	private int adHeight;

	public BMI_Canvas(MyMidlet midlet) {

		setFullScreenMode(true);
		this.midlet = midlet;
		// The canvas registers itself as the observer, so GetAds results come back through
		// adsReceived.
		getAds = new GetAds(this.midlet, ConfigValue.SmIdint, screenWidth,
				screenHeight, ConfigValue.OnOffPath, this);

		// On a 320 px screen these give adHeight 32, heightBoxY 80, weightBoxY 112 and calculateY
		// 256.
		adHeight = CommanFunctions.getPercentage(getHeight(), 10);
		heightBoxY = CommanFunctions.getPercentage(getHeight(), 25);
		weightBoxY = CommanFunctions.getPercentage(getHeight(), 35);

		calculateY = CommanFunctions.getPercentage(getHeight(), 80);
		textWriter = new TextWriter();
		// One try covers every load and scale, so an IOException on any file skips all the loads
		// and scales after it.
		try {
			heightBox = Image.createImage("/img/rectangle.png");
			normalImage = Image.createImage("/img/Normal.png");
			overImage = Image.createImage("/img/over.png");
			underImage = Image.createImage("/img/under1.png");
			backImage = Image.createImage("/img/back.png");
			calculateButton = Image.createImage("/img/Calculate1.png");
			// The button is stretched to the full screen width and 19% of the height; the selected
			// variant gets the same size so the two swap in place.
			calculateButton = CommanFunctions.scale(calculateButton,
					screenWidth, CommanFunctions.getPercentage(screenHeight, 19));

			calculateButtonSelected = Image.createImage("/img/Calculate.png");
			calculateButtonSelected = CommanFunctions.scale(
					calculateButtonSelected, screenWidth,
					CommanFunctions.getPercentage(screenHeight, 19));
			msgBox = Image.createImage("/img/msg-box.png");

			yourBmiImage = Image.createImage("/img/yourbmi.png");

			nameImage = Image.createImage("/img/name.png");
			nameImage = CommanFunctions.scale(nameImage, CommanFunctions
					.getPercentage(screenWidth, 80), CommanFunctions
					.getPercentage(screenHeight, 10));
			background = Image.createImage("/img/inner.png");
			background = CommanFunctions.scale(background, getWidth(),
					getHeight());

			normalImage = CommanFunctions.scale(normalImage, screenWidth * 40
					/ 100, screenHeight * 9 / 100);
			overImage = CommanFunctions.scale(overImage, screenWidth * 40 / 100,
					screenHeight * 9 / 100);
			underImage = CommanFunctions.scale(underImage, screenWidth * 40 / 100,
					screenHeight * 9 / 100);

			heightBox = CommanFunctions.scale(heightBox, CommanFunctions
					.getPercentage(screenWidth, 30), CommanFunctions
					.getPercentage(screenHeight, 20));
			msgBox = CommanFunctions.scale(msgBox, CommanFunctions
					.getPercentage(screenWidth, 60), CommanFunctions
					.getPercentage(screenHeight, 60));
			yourBmiImage = CommanFunctions.scale(yourBmiImage,
					CommanFunctions.getPercentage(screenWidth, 50),
					CommanFunctions.getPercentage(screenHeight, 30));
			bottomAd = Image.createImage("/img/bottomad.png");
			// Banner placeholders are 30 px narrower than the screen and 10% of its height.
			bottomAd = CommanFunctions.scale(bottomAd, screenWidth - 30,
					adHeight);

			topAd = Image.createImage("/img/topad.png");
			topAd = CommanFunctions.scale(topAd, screenWidth - 30, adHeight);
			backImage = CommanFunctions.scale(backImage, screenWidth * 20 / 100,
					screenHeight * 11 / 100);
		} catch (IOException e) {

			e.printStackTrace();
		}
		// First fetch runs right away; the thread below repeats it every 15 seconds until it is
		// interrupted.
		refreshAds();
		new Thread(new Runnable() {

			public void run() {
				try {
					while (true) {
						Thread.sleep(15000);
						refreshAds();
					}

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}
		}).start();
	}

	private void refreshAds() {

		if (MyMidlet.isRFWP.equalsIgnoreCase(MyMidlet.isRFWP)) {
			// Banners requested here are delivered asynchronously to adsReceived.
			getAds.getAdsBannerInThread(false);

		} else {
			// Two successive IADView calls fill the top and then the bottom banner; each Vector
			// holds an Image at index 0 and a URL at index 1. Any exception is swallowed, leaving
			// the previous banners.
			new Thread(new Runnable() {

				public void run() {
					try {
						Vector adsList = null;
						if ((adsList = IADView.getBannerAdData(midlet)) != null) {
							topAd = (Image) adsList.elementAt(0);
							System.out.println("topAdd " + topAd.getHeight());
							topAddURL = (String) adsList.elementAt(1);
						}
						if ((adsList = IADView.getBannerAdData(midlet)) != null) {
							bottomAd = (Image) adsList.elementAt(0);
							bottomAddURL = (String) adsList.elementAt(1);
						}
						repaint();

					} catch (Exception e) {
					}
				}
			}).start();
		}
	}

	/**
	 * Banners are drawn last so they sit above everything else. drawMenu must run before drawTop
	 * and drawBottom because it sets the flags they read.
	 */
	protected void paint(Graphics g) {
		g.drawImage(background, 0, 0, Graphics.LEFT | Graphics.TOP);
		g.drawImage(nameImage, margin, topAd.getHeight(), Graphics.LEFT
				| Graphics.TOP);

		g.setColor(0xffffff);
		g.drawString("back", screenWidth, screenHeight - bottomAd.getHeight(),
				Graphics.RIGHT | Graphics.BOTTOM);

		drawMenu(g);
		g.setColor(0x00);

		// Screens shorter than 300 px place the labels one margin higher.
		if (getHeight() >= 300) {

			g.drawString("Height", margin, heightBoxY - 2 * margin,
					Graphics.LEFT | Graphics.TOP);
			System.out.println("arlo");
			g
					.drawString("Weight", margin, weightBoxY
							+ heightBox.getHeight() - margin, Graphics.LEFT
							| Graphics.TOP);
		} else {
			g.drawString("Height", margin, heightBoxY - 3 * margin,
					Graphics.LEFT | Graphics.TOP);
			System.out.println("arlo <320");
			g.drawString("Weight", margin, weightBoxY + heightBox.getHeight()
					- 2 * margin, Graphics.LEFT | Graphics.TOP);

		}

		if (resultShown) {
			g.setColor(0xffffff);
			g.drawImage(yourBmiImage, screenWidth, topAd.getHeight()
					+ nameImage.getHeight(), Graphics.RIGHT | Graphics.TOP);
			// Truncates toward zero, e.g. 22.14 shows as 22.
			bmiInt = (int) bmi;
			g.setColor(0x01);
			
			if(textWriter!=null){
			textWriter.paint(g,""+bmiInt,CommanFunctions.getPercentage(screenWidth, 72)-margin, topAd.getHeight()+yourBmiImage.getHeight()+margin, TextWriter.HCENTER, TextWriter.TOP);
			}
			// The under image is drawn only after a calculation, while the normal and over checks
			// sit outside that block. bmi starts at 0, so neither draws before the first
			// Calculate.
			if (bmi <= 18) {

				g.drawImage(underImage, screenWidth / 2, CommanFunctions
						.getPercentage(screenHeight, 65), Graphics.LEFT
						| Graphics.TOP);
			}

		}
		if (bmi > 18.0 && bmi <= 25.0) {
			g.drawImage(normalImage, screenWidth / 2, CommanFunctions
					.getPercentage(screenHeight, 65), Graphics.LEFT
					| Graphics.TOP);
		}
		if (bmi > 25) {
			g.drawImage(overImage, screenWidth / 2, CommanFunctions
					.getPercentage(screenHeight, 65), Graphics.LEFT
					| Graphics.TOP);
		}
		drawTop(g);
		drawBottom(g);
	}

	public void clrMsg() {
	}

	public void drawMenu(Graphics g) {
		// The large bold font is used only on screens taller than 320 px; otherwise the default
		// font stays.
		if (screenHeight > 320)
			g.setFont(font);
		g.drawImage(heightBox, 0, heightBoxY, Graphics.LEFT | Graphics.TOP);

		if (getHeight() < 300) {
			g.setColor(0x00);
			System.out.println("<300");
			// Each value is drawn near its box centre: feet in the first box, inches in the
			// second, weight in the third.
			g.drawString(String.valueOf(heightFeet), heightBox.getWidth() / 2
					- margin, heightBoxY + heightBox.getHeight() / 2 - 2
					* margin - 2, Graphics.LEFT | Graphics.TOP);
			g.drawString(String.valueOf(heightInches),
					heightBox.getWidth() / 2 - margin, weightBoxY
							+ heightBox.getHeight() / 2 - 2 * margin - 2,
					Graphics.LEFT | Graphics.TOP);

			g.drawString(String.valueOf(weight),
					heightBox.getWidth() / 2 - margin, weightBoxY
							+ heightBox.getHeight() + heightBox.getHeight() / 2-2 * margin - 2 +margin,
					Graphics.LEFT | Graphics.TOP);
		} else {
			g.setColor(0x00);
			System.out.println(">300");
			g.drawString(String.valueOf(heightFeet), heightBox.getWidth() / 2
					- margin, heightBoxY + heightBox.getHeight() / 2 - margin,
					Graphics.LEFT | Graphics.TOP);
			g.drawString(String.valueOf(heightInches),
					heightBox.getWidth() / 2 - margin, weightBoxY
							+ heightBox.getHeight() / 2 - margin, Graphics.LEFT
							| Graphics.TOP);
			g
					.drawString(String.valueOf(weight),
							heightBox.getWidth() / 2 - margin, weightBoxY
									+ heightBox.getHeight() + heightBox.getHeight()
									/ 2, Graphics.LEFT | Graphics.TOP);

		}

		// The inches box sits at weightBoxY and the weight box one box height plus a margin below
		// it.
		g.drawImage(heightBox, 0, weightBoxY, Graphics.LEFT | Graphics.TOP);
		g.drawImage(heightBox, 0, weightBoxY + heightBox.getHeight() + margin,
				Graphics.LEFT | Graphics.TOP);
		
		g.setColor(0xffffff);
		
		g.drawImage(calculateButton, screenWidth / 2, calculateY
				- calculateButton.getHeight() + margin, Graphics.HCENTER
				| Graphics.TOP);

		g.drawImage(msgBox, screenWidth, topAd.getHeight() + nameImage.getHeight(),
				Graphics.RIGHT | Graphics.TOP);
		// Only items 0, 4 and 5 touch the banner flags. Single steps with UP and DOWN keep them
		// consistent, since item 4 clears both.
		if (selectedItem == 0) {
			topSelected = true;
			bottomSelected = false;
		}
		if (selectedItem == 1) {
			topSelected = false;
			// The highlight redraws the same box image two pixels higher over the one already
			// drawn.
			g.drawImage(heightBox, 0, heightBoxY - 2, Graphics.LEFT | Graphics.TOP);

		}

		if (selectedItem == 2) {
			g.drawImage(heightBox, 0, weightBoxY - 2, Graphics.LEFT | Graphics.TOP);

		}
		if (selectedItem == 3) {

			g.drawImage(heightBox, 0, weightBoxY + heightBox.getHeight() + margin - 2,
					Graphics.LEFT | Graphics.TOP);

		}

		if (selectedItem == 4) {

			System.out.println("hiii calculate");
			// The pressed-looking button image is drawn over the plain one at the same position.
			g.drawImage(calculateButtonSelected, screenWidth / 2, calculateY
					- calculateButton.getHeight() + margin, Graphics.HCENTER
					| Graphics.TOP);
			bottomSelected = false;
			topSelected = false;
		}
		if (selectedItem == 5) {
			topSelected = false;
			bottomSelected = true;
		}

	}

	public void drawTop(Graphics g) {
		if (topAd != null) {
			if (topSelected) {
				g.setColor(0x008000);

				// Green strip the height of the banner, behind it, marks the top banner as
				// selected.
				g.fillRect(0, 0, screenWidth, topAd.getHeight());
			}
			g.drawImage(topAd, screenWidth / 2, 1, Graphics.HCENTER | Graphics.TOP);

		}
	}

	public void drawBottom(Graphics g) {
		if (bottomAd != null) {
			if (bottomSelected) {
				g.setColor(0x008000);
				g.fillRect(0, this.getHeight() - bottomAd.getHeight(), this
						.getWidth(), bottomAd.getHeight());
			}
			// Anchored to the bottom edge and centred, so the bottom banner's top is at
			// getHeight() - bottomAd.getHeight(), the same line the touch test uses.
			g.drawImage(bottomAd, this.getWidth() / 2, this.getHeight(),
					Graphics.BOTTOM | Graphics.HCENTER);
		}
	}

	// Converts feet and inches to metres and divides the weight by the squared height.
	public void Calculate() {

		// parseDouble throws NumberFormatException for an empty or non-numeric string; keyPressed
		// catches it for the calculate item.
		double d_height = Double.parseDouble(heightFeet);
		double i_height = Double.parseDouble(heightInches);
		double d_weight = Double.parseDouble(weight);
		// Feet / 0.032808 and inches / 0.3937 give centimetres. For 5 ft 10 in and 70: 152.4 +
		// 25.4 = 177.8 cm = 1.778 m, and 70 / 3.161 ≈ 22.1.
		heightMeters = d_height / 0.032808;
		inchHeightMeters = i_height / 0.3937;
		heightMeters = heightMeters + inchHeightMeters;
		heightMeters = heightMeters / 100;
		// Zero feet and zero inches make the divisor 0.0, so double division gives Infinity, which
		// paint treats as over 25.
		bmi = d_weight / (heightMeters * heightMeters);

		System.out.println(bmi);
		resultShown = true;

	}

	/**
	 * Every key, handled or not, ends with a repaint so selection changes show at once.
	 */
	public void keyPressed(int keyCode) {
		System.out.println("i m in keyPressed");
		switch (keyCode) {
		case Constants.DOWN_KEY:
			// DOWN stops at the bottom banner (5) and UP at the top banner (0).
			if (selectedItem < 5) {
				System.out.println(selectedItem);
				selectedItem++;
			}
			break;

		case Constants.UP_KEY:
			if (selectedItem > 0) {
				System.out.print(selectedItem);
				selectedItem--;
			}
			break;
		case Constants.RIGHT_SOFT_KEY:
			midlet.callMainCanvas();
			clrMsg();
			break;
		
		case Constants.OK_KEY:
			System.out.println("Ok key Pressed");
			// Each OK builds a fresh form whose field starts empty; the form writes into this
			// canvas and switches the display back.
			if (selectedItem == 3) {
				WeightForm weightForm = new WeightForm(midlet, this);

				weightForm.showForm();
				System.out.println("Weight");
			}

			if (selectedItem == 2) {
				HeightInInchForm heightInInchForm = new HeightInInchForm(midlet,
						this);
				heightInInchForm.showForm();
				System.out.println("Height");
			}
			if (selectedItem == 1) {
				HeightInFeetForm heightInFeetForm = new HeightInFeetForm(
						midlet, this);
				heightInFeetForm.showForm();
				System.out.println("Height");
			}
			if (selectedItem == 4) {
				try {
					Calculate();
				} catch (NumberFormatException e) {
					// a box left empty: no result
				}
			}
			if (selectedItem == 5) {
				midlet.iOpenUrl(bottomAddURL);
				System.out.println("bottomAdd");
			}
			if (selectedItem == 0) {
				midlet.iOpenUrl(topAddURL);
				System.out.println("topAdd");
			}
			break;

		default:
			break;
		}
		repaint();

	}

	/**
	 * Each tap sets selectedItem and reuses the OK key path, so touch and keys share one dispatch.
	 */
	protected void pointerPressed(int x, int y) {
		// The two banner strips are tested with else-if, so a tap chooses at most one of them.
		if (x > 0 && y < topAd.getHeight()) {
			selectedItem = 0;
			keyPressed(Constants.OK_KEY);
		}
		else if (x > 0 && y > screenHeight - bottomAd.getHeight()) {
			selectedItem = 5;
			keyPressed(Constants.OK_KEY);
		}
		// "back" is drawn just above the bottom banner, so its tap area ends where the banner starts.
		if ((x > screenWidth - backImage.getWidth())
				&& (y > screenHeight - bottomAd.getHeight() - backImage.getHeight())
				&& (y <= screenHeight - bottomAd.getHeight())) {
			// The back tap area is the rightmost backImage width, in the backImage height just
			// above the bottom banner.
			keyPressed(Constants.RIGHT_SOFT_KEY);
		}
		// The same box width and height bound all three input boxes, offset to each box's drawn
		// top.
		if ((x > 0) && (x < heightBox.getWidth())
				&& (y > heightBoxY)
				&& y < heightBoxY + heightBox.getHeight()){
			selectedItem = 1;
			keyPressed(Constants.OK_KEY);
		}
		if ((x > 0) && (x < heightBox.getWidth())
				&& (y > weightBoxY)
				&& y < weightBoxY + heightBox.getHeight()){
			selectedItem = 2;
			keyPressed(Constants.OK_KEY);
		}
		if ((x > 0) && (x < heightBox.getWidth())
				&& (y > weightBoxY + heightBox.getHeight() + margin)
				&& y < weightBoxY + heightBox.getHeight() + margin
						+ heightBox.getHeight()){
			selectedItem = 3;
			keyPressed(Constants.OK_KEY);
		}
		
		// The calculate hit area uses the input box's width and height, centred on the screen and
		// starting at the button's drawn top edge.
		if ((x > getWidth() / 2 - heightBox.getWidth() / 2)
				&& (x < getWidth() / 2 + heightBox.getWidth() / 2)
				&& y > calculateY - calculateButton.getHeight() + margin
				&& y < calculateY - calculateButton.getHeight() + margin
						+ heightBox.getHeight()){
			selectedItem = 4;
			keyPressed(Constants.OK_KEY);
		}
	}

	public void advertisementsCallBack(int networkID) {

	}

	/**
	 * Deliveries alternate between the banners: adCounter 1 fills the top, 2 the bottom, 3 the top
	 * again.
	 */
	public void adsReceived(Vector ads) {
		try {
			
			System.out.println("adsReceived " + ads);
			// A null Vector or one with fewer than two elements changes no banner.
			if (ads != null && ads.size() >= 2) {

				if (adCounter % 2 != 0) {

					topAd = (Image) ads.elementAt(0);
					topAddURL = (String) ads.elementAt(1);
					System.out.println("topAddURL recive " + topAddURL);
				} else {

					bottomAd = (Image) ads.elementAt(0);
					bottomAddURL = (String) ads.elementAt(1);
					System.out.println("bottomAddURL recive " + bottomAddURL);
				}
			}
			repaint();
			// Incremented even when the delivery was ignored, so the next delivery goes to the
			// other banner.
			adCounter++;

		} catch (Exception e) {
		}

	}

	/**
	 * Starts odd, so the first delivery goes to the top banner.
	 */
	private int adCounter = 1;

	public void adsReceivedError(int networkID) {

	}
}
