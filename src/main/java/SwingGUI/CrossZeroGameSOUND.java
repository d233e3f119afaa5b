/*
 * Runs a Swing tic-tac-toe game in which the user and a move-picking routine both mark cells with
 * "X", the user's in green and the routine's in red. main shows a rules window, its button builds
 * the 3×3 board, and each cell click records the user's move through AI(), checks for a user win
 * or a full board, and then lets SkyNet or SkyNetHard answer. Moves live as digit strings in
 * arraySteps, arrayStepsAI and arrayStepsALL, and hashSteps keeps any cell index from being
 * recorded twice. Every listener routes its work through the static objGame singleton, so all
 * windows share one set of fields. A finished game blinks the winning triple, then opens an end
 * window on a delayed thread that can start a new board.
 */
package SwingGUI;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashSet;

import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * Implements Runnable only for the delayed end-of-game thread that createAndStart builds around
 * objGame.
 */
public class CrossZeroGameSOUND implements Runnable {
	private JMenuBar menuBar;
	private JMenu options;
	private JFrame frame4;
	private JButton btnFirst;
	/**
	 * Static difficulty flags read by AI() to choose the opponent; game() and menuListener keep
	 * them exclusive.
	 */
	private static boolean HARD;
	private static boolean EASY;
	/**
	 * Set only when the user wins, so AI() skips the opponent's reply on that click; cleared again
	 * by "Продолжить".
	 */
	private static boolean STOP=false;
	

	/**
	 * graph3D switches the about animation to nested 3D rectangles once graph3Dcount reaches 3
	 * completed cycles of the flat animation.
	 */
	private boolean graph3D=false;
	private int graph3Dcount=0;
	private Color col;
	
	/**
	 * Inset of the animated shape from each panel edge, grown by aboutWindows and reset to 1 by
	 * paintComponent when a cycle ends.
	 */
	private int graphX=1,graphY=1;

	/**
	 * Cell indices of the four corners, given the row-major button names "0".."8" set in game().
	 */
	private static int arrayRand[] = { 0, 2, 6, 8 };
	private Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
	

	/**
	 * Result code read by endWindow: 1 user won, 0 the algorithm won, -1 draw; 100 after a reset
	 * matches no label.
	 */
	private static int championUser;
	
	/**
	 * Indices of the winning triple, stored just before BlinkButton so the sleep thread knows
	 * which cells to flash.
	 */
	private int X, Y, Z;
	private int countUser, countVarUser;
	private boolean firstRun=false;

	private static Variants2 variants;

	/**
	 * Синглтон игры
	 */
	private static CrossZeroGameSOUND objGame = new CrossZeroGameSOUND();
	
	/**
	 * Cell indices as digit chars: user moves only, every move in play order, and algorithm moves
	 * only; length comparisons between them drive the opponent logic.
	 */
	private StringBuffer arraySteps = new StringBuffer("");
	private StringBuffer arrayStepsALL = new StringBuffer("");
	private StringBuffer arrayStepsAI = new StringBuffer("");

	/**
	 * Cell indices already recorded; each append is guarded by add() returning true, so no index
	 * enters the strings twice.
	 */
	private HashSet<String> hashSteps = new HashSet<String>();
	private Thread thrd;
	/*
	 * запуск потока приложения
	 */
	public static CrossZeroGameSOUND createAndStart(String nameThread) {
		CrossZeroGameSOUND objThread = new CrossZeroGameSOUND(nameThread);
		objThread.thrd.start();
		return objThread;
	}

	/**
	 * The new thread runs objGame.run, not this instance, so this object's own fields stay unused.
	 */
	private CrossZeroGameSOUND(String nameThread) {
		thrd = new Thread(objGame, nameThread);
		
	}
	
	/**
	 * Конструктор синглтона
	 */
	private CrossZeroGameSOUND() {

	}

	private JFrame frame, frame3;

	private JButton btnExitAbout;
	
	private Font smallF = new Font("arial", Font.BOLD, 20);
	private Font bigF = new Font("arial", Font.BOLD, 50);
	private ArrayList<JButton> x;
	private ArrayList<JButton> xAI=new ArrayList<JButton>();
	private JMenuItem hard, easy, aboutWindow;

	private JMenu level;
	private JPanel p1, p2, p3;
	private JButton btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9;

	private JButton btnExit, btnNext;
	private JFrame frame2;
	
	/**
	 * The 1.5 s pause outlasts the winning-cell blink (5 rounds × 3 cells × 50 ms = 750 ms) before
	 * the game frame is replaced by the end window.
	 */
	public void run() {

		try {
			Thread.sleep(1500);
		} catch (InterruptedException err) {
			err.printStackTrace();
		}
		System.out.println(Thread.currentThread().getName());
		objGame.endWindow();
		objGame.frame.dispose();
		objGame.frame.setVisible(false);

	}

	
	/**
	 * Loads the WAV from the classpath into a fresh Clip and starts it; start() returns at once,
	 * so playback overlaps the game, and any failure is only printed.
	 */
	public void soundButtonUser() {

		try {
			String param = "/Resources/sound/button.wav";
			AudioInputStream inAudio = AudioSystem.getAudioInputStream(this.getClass().getResource(param));
			Clip clip = AudioSystem.getClip();
			clip.open(inAudio);
			clip.setFramePosition(0);
			clip.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Same playback path as soundButtonUser, used for each cell the algorithm takes.
	 */
	public void soundButtonSkyNet() {

		try {
			String param = "/Resources/sound/button2.wav";
			AudioInputStream inAudio = AudioSystem.getAudioInputStream(this.getClass().getResource(param));
			Clip clip = AudioSystem.getClip();
			clip.open(inAudio);
			clip.setFramePosition(0);
			clip.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Played when the algorithm completes a triple.
	 */
	public void soundFail() {

		try {
			String param = "/Resources/sound/fail.wav";
			AudioInputStream inAudio = AudioSystem.getAudioInputStream(this.getClass().getResource(param));
			Clip clip = AudioSystem.getClip();
			clip.open(inAudio);
			clip.setFramePosition(0);
			clip.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Played when AI() finds a triple made of the user's moves.
	 */
	public void soundVictory() {

		try {
			String param = "/Resources/sound/victory.wav";
			AudioInputStream inAudio = AudioSystem.getAudioInputStream(this.getClass().getResource(param));
			Clip clip = AudioSystem.getClip();
			clip.open(inAudio);
			clip.setFramePosition(0);
			clip.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Played when all nine cells are recorded with no user win.
	 */
	public void soundNull() {
		try {
			String param = "/Resources/sound/null.wav";
			AudioInputStream inAudio = AudioSystem.getAudioInputStream(this.getClass().getResource(param));
			Clip clip = AudioSystem.getClip();
			clip.open(inAudio);
			clip.setFramePosition(0);
			clip.start();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Opens the about window and animates it until the window is disposed; it runs on the thread
	 * started by aboutW, so its sleep loop does not hold up the Swing event thread that handles
	 * the menu click.
	 */
	public void aboutWindows() {
		frame3 = new JFrame("***Зарядка для глаз***");
		frame3.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		MyDraw draw =new MyDraw();
		btnExitAbout = new JButton("Выход");
		btnExitAbout.setBackground(Color.black);
		btnExitAbout.setForeground(Color.white);
		btnExitAbout.addActionListener(new endWindowListener());
		frame3.setSize(500, 400);
		// Centers on the screen: on a 1920×1080 screen a 500×400 frame goes to (710, 340).
		int centerX = (int) ((dimension.getWidth() - frame3.getWidth()) / 2);
		int centerY = (int) ((dimension.getHeight() - frame3.getHeight()) / 2);
		
		frame3.getContentPane().add(draw);
		frame3.getContentPane().add(BorderLayout.SOUTH, btnExitAbout);
		frame3.setLocation(centerX, centerY);
		frame3.setResizable(false);
		frame3.setVisible(true);
		
		
		// Each channel is 0..254 because Math.random() is below 1.
		int red = (int) (Math.random() * 255);
		int green = (int) (Math.random() * 255);
		int blue = (int) (Math.random() * 255);
		col=new Color(red,green,blue);
		
		// Displayability is tested only after 100 inner steps, so the loop can run up to about 1.5
		// s after the window closes.
		while(draw.isDisplayable()) {
			// Each step moves the inset by 2 (once before and once after the 15 ms sleep) and asks
			// for one repaint.
			for(int i=0;i<100;i++) {
				graphX++;
				graphY++;	
			
			draw.repaint();
			
			try {
				
				Thread.sleep(15);
				
				
			}catch(InterruptedException err) {
				err.printStackTrace();
			}
			graphX++;
			graphY++;
			
			}
			

		
		}
	
		
	
	}

	
	/**
	 * Paints the about animation from the outer graphX, graphY and col fields, and resets them
	 * when a cycle ends.
	 */
	public class MyDraw extends JPanel{
		
		
		public void paintComponent(Graphics g) {
			// After three flat cycles the mode flips for good; graph3Dcount is never reduced.
			if(graph3Dcount==3) {
				graph3D=true;
			}
			if(graph3D) { 	   
			super.paintComponent(g);
			
			Graphics2D g2d=(Graphics2D)g;
			g.setColor(Color.white);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			
			Dimension d = getSize();
			
			g2d.setPaint(col);
			
			// Three nested rectangles, each 40 px further in, shrink as the inset grows and turn
			// inside out once it passes half the panel size.
			g2d.draw3DRect(graphX, graphY, d.width-graphX*2, d.height-graphY*2,true);
			g2d.draw3DRect(graphX+40, graphY+40,d.width-graphX*2-80, d.height-graphY*2-80,false);
			g2d.draw3DRect(graphX+80, graphY+80,d.width-graphX*2-160, d.height-graphY*2-160,false);
			g2d.setStroke(new BasicStroke(50));
			
				// Ends a 3D cycle once 3·graphY exceeds width + 200, e.g. graphY > 233 for a 500
				// px wide panel.
				if(d.width-graphY*3<-200){
				graphX=1;
				graphY=1;
				

				
				int red = (int) (Math.random() * 255);
				int green = (int) (Math.random() * 255);
				int blue = (int) (Math.random() * 255);
				col=new Color(red,green,blue);
				
				}

			
			}
			
			if(!graph3D) {
			
				
				
				
				// Ends a flat cycle once 2·graphY exceeds height + 700 and counts it toward the
				// switch to 3D mode.
				if(this.getHeight()-graphY*2<-700){
					graphX=1;
					graphY=1;
					int red = (int) (Math.random() * 255);
					int green = (int) (Math.random() * 255);
					int blue = (int) (Math.random() * 255);
					col=new Color(red,green,blue);
					graph3Dcount++;
				}
				
			
			g.setColor(Color.white);
			g.fillRect(0, 0, this.getWidth(), this.getHeight());
			g.setColor(col);
			
			// The filled rectangle plus four lines from the panel corners to its corners give a
			// receding-box look; negative sizes past the midpoint draw nothing.
			g.fillRect(graphX, graphY,this.getWidth()-graphX*2, this.getHeight()-graphY*2);
			
			g.drawLine(0, 0, graphX, graphY);
			g.drawLine(0, this.getHeight(), graphX, this.getHeight()-graphY);
			g.drawLine(this.getWidth(), 0, this.getWidth()-graphX, graphY);
			g.drawLine(this.getWidth(), this.getHeight(), this.getWidth()-graphX, this.getHeight()-graphY);
			
			
		}
		}
	}
	

	/**
	 * Builds the result window from championUser; closing it exits the program, and its two
	 * buttons share one endWindowListener type.
	 */
	public void endWindow() {

		frame2 = new JFrame("End Game");
		frame2.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		JLabel label1 = new JLabel("Игра окончена", JLabel.CENTER);
		JLabel label2 = new JLabel("", JLabel.CENTER);
		label2.setBackground(Color.black);
		label2.setForeground(Color.red);
		label2.setFont(new Font("arial", Font.BOLD, 16));
		// Any other value, such as 100 after a reset, leaves label2 empty.
		if (championUser == 1) {
			label2.setText("ПОБЕДИЛ ПОЛЬЗОВАТЕЛЬ!!!");
		} else if (championUser == 0) {
			label2.setText("ПОБЕДИЛ Алгоритм!!!");
		} else if (championUser == -1) {
			label2.setText("******НИЧЬЯ******");
		}
		JLabel label3 = new JLabel("Вы можете продолжить, либо выйти.", JLabel.CENTER);
		label1.setVerticalAlignment(JLabel.CENTER);
		label2.setVerticalAlignment(JLabel.CENTER);
		label3.setVerticalAlignment(JLabel.CENTER);
		label1.setBorder(BorderFactory.createLineBorder(Color.green));
		label2.setBorder(BorderFactory.createLineBorder(Color.green));
		label3.setBorder(BorderFactory.createLineBorder(Color.green));
		
		JPanel panelLabel = new JPanel(new GridLayout(3, 1,10,10));
		panelLabel.add(label1);
		panelLabel.add(label2);
		panelLabel.add(label3);
		
		panelLabel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		JPanel panel = new JPanel();
		
		btnNext = new JButton("Продолжить");
		btnExit = new JButton("Выйти");

		panel.add(btnNext);
		panel.add(btnExit);

		frame2.getContentPane().add(BorderLayout.CENTER, panelLabel);

		frame2.getContentPane().add(BorderLayout.SOUTH, panel);

		btnNext.addActionListener(new endWindowListener());
		btnExit.addActionListener(new endWindowListener());

		frame2.setSize(300, 300);
		int centerX = (int) ((dimension.getWidth() - frame2.getWidth()) / 2);
		int centerY = (int) ((dimension.getHeight() - frame2.getHeight()) / 2);

		frame2.setVisible(true);
		frame2.setResizable(false);
		frame2.setLocation(centerX, centerY);

	}

	/**
	 * Serves the end window's two buttons and the about window's exit button by comparing the
	 * event source with the current button fields.
	 */
	public class endWindowListener implements ActionListener {

		public void actionPerformed(ActionEvent event) {

			if (btnExit == event.getSource()) {
				System.exit(0);
			}

			if (btnNext == event.getSource()) {

				// Clears every record of the last game so the next board starts with empty strings
				// and an empty set.
				objGame.hashSteps.removeAll(hashSteps);
				objGame.arraySteps.setLength(0);
				objGame.arrayStepsALL.setLength(0);
				objGame.arrayStepsAI.setLength(0);
				xAI.removeAll(xAI);
				championUser = 100;
				STOP = false;
				// game() builds a new frame and a new x list, so the loop below runs over the
				// fresh buttons.
				objGame.game();
				for (JButton a : x) {
					a.setText("?");
					a.setFont(objGame.smallF);
					a.setForeground(Color.black);
					a.setBackground(Color.white);
				}
				frame2.setVisible(false);
				frame2.dispose();
				return;
			}

			if (btnExitAbout == event.getSource()) {
				frame3.setVisible(false);
				frame3.dispose();
				return;
			}
		}
	}


	/**
	 * Prints the runtime version fields to the console, then shows the rules window, which leads
	 * into the game.
	 */
	public static void main(String[] args) {
		

		Runtime.Version ver = Runtime.version();
		System.out.println("Счетчик функциональных выпусков: " + ver.feature());
		System.out.println("Счетчик промежуточных версий: " + ver.interim());
		System.out.println("Счетчик выпусков обновлений: " + ver.update());
		System.out.println("Счетчик выпусков исправлений: " + ver.patch());
		System.out.println("Предварительный выпуск: " + ver.pre());
		System.out.println("Номер сборки: " + ver.build());
		System.out.println("Другие необязательные данные: " + ver.optional());
		objGame.First();
		
	}
	
	
	/**
	 * Rules window; its GAME listener disposes it and builds the board.
	 */
	public void First() {
		frame4 = new JFrame("ПРАВИЛА ИГРЫ");
		frame4.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		Font fontFirst = new Font("arial", Font.BOLD, 15);
		btnFirst = new JButton("Понятно");
		btnFirst.addActionListener(new GAME());
		JLabel label1 = new JLabel("Игра крестики-нолики");
		label1.setFont(fontFirst);
		label1.setHorizontalAlignment(JLabel.CENTER);
		JLabel label2 = new JLabel("Игра по умолчанию имеет легкий уровень сложности");
		label2.setFont(fontFirst);
		label2.setHorizontalAlignment(JLabel.CENTER);
		JLabel label3 = new JLabel("После победы на легком уровне - в меню выберите СЛОЖНЫЙ уровень!");
		label3.setFont(fontFirst);
		label3.setHorizontalAlignment(JLabel.CENTER);
		JLabel label4 = new JLabel("В меню так же есть и другие пункты");
		label4.setFont(fontFirst);
		label4.setHorizontalAlignment(JLabel.CENTER);
		JLabel label5 = new JLabel("********УДАЧИ!!!*********");
		label5.setFont(fontFirst);
		label5.setHorizontalAlignment(JLabel.CENTER);
		JPanel firstPanel = new JPanel(new GridLayout(5,1,10,10));
		firstPanel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
		firstPanel.add(label1);
		firstPanel.add(label2);
		firstPanel.add(label3);
		firstPanel.add(label4);
		firstPanel.add(label5);
		frame4.getContentPane().add(firstPanel);
		frame4.getContentPane().add(BorderLayout.SOUTH,btnFirst);
		frame4.setSize(600, 300);
		int centerX = (int) ((dimension.getWidth() - frame4.getWidth()) / 2);
		int centerY = (int) ((dimension.getHeight() - frame4.getHeight()) / 2);
		frame4.setLocation(centerX, centerY);
		frame4.setVisible(true);
	}
	
	
	
	/**
	 * Builds a new board frame with the menu, three rows of three buttons, and one
	 * pressButtonListener per cell; it is called at start and again for each new game.
	 */
	public void game() {
		
		System.out.println("HARD="+ HARD+"|EASY="+EASY);
		Dimension d = new Dimension(150, 150);

		frame = new JFrame("Game.   JAVA/C++ programming <Sample Author>");
		frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		menuBar = new JMenuBar();
		options = new JMenu("Уровни сложности");
		JMenu about = new JMenu("О программе");

		hard = new JMenuItem("Сложный уровень");
		easy = new JMenuItem("Легкий уровень");
		aboutWindow = new JMenuItem("about");

		menuBar.setBackground(Color.lightGray);
		hard.setBackground(Color.lightGray);
		easy.setBackground(Color.lightGray);
		aboutWindow.setBackground(Color.lightGray);

		options.add(hard);
		options.add(easy);
		about.add(aboutWindow);

		menuBar.add(options);
		menuBar.add(about);

		hard.addActionListener(new menuListener());
		easy.addActionListener(new menuListener());
		aboutWindow.addActionListener(new menuListener());

		p1 = new JPanel();
		p2 = new JPanel();
		p3 = new JPanel();

		btn1 = new JButton("?");
		btn1.setPreferredSize(d);
		btn1.setFont(smallF);
		// Button names are the cell indices 0..8 in row-major order; every move string and triple
		// comparison parses these names.
		btn1.setName("0");

		btn2 = new JButton("?");
		btn2.setPreferredSize(d);
		btn2.setFont(smallF);
		btn2.setName("1");

		btn3 = new JButton("?");
		btn3.setPreferredSize(d);
		btn3.setFont(smallF);
		btn3.setName("2");

		btn4 = new JButton("?");
		btn4.setPreferredSize(d);
		btn4.setFont(smallF);
		btn4.setName("3");

		btn5 = new JButton("?");
		btn5.setPreferredSize(d);
		btn5.setFont(smallF);
		btn5.setName("4");

		btn6 = new JButton("?");
		btn6.setPreferredSize(d);
		btn6.setFont(smallF);
		btn6.setName("5");

		btn7 = new JButton("?");
		btn7.setPreferredSize(d);
		btn7.setFont(smallF);
		btn7.setName("6");

		btn8 = new JButton("?");
		btn8.setPreferredSize(d);
		btn8.setFont(smallF);
		btn8.setName("7");

		btn9 = new JButton("?");
		btn9.setPreferredSize(d);
		btn9.setFont(smallF);
		btn9.setName("8");

		// List order matches the names, so x.get(i) is cell i.
		x = new ArrayList<JButton>();

		x.add(btn1);
		x.add(btn2);
		x.add(btn3);
		x.add(btn4);
		x.add(btn5);
		x.add(btn6);
		x.add(btn7);
		x.add(btn8);
		x.add(btn9);

		p1.add(btn1);
		p1.add(btn2);
		p1.add(btn3);
		p2.add(btn4);
		p2.add(btn5);
		p2.add(btn6);
		p3.add(btn7);
		p3.add(btn8);
		p3.add(btn9);

		btn1.addActionListener(new pressButtonListener());
		btn2.addActionListener(new pressButtonListener());
		btn3.addActionListener(new pressButtonListener());
		btn4.addActionListener(new pressButtonListener());
		btn5.addActionListener(new pressButtonListener());
		btn6.addActionListener(new pressButtonListener());
		btn7.addActionListener(new pressButtonListener());
		btn8.addActionListener(new pressButtonListener());
		btn9.addActionListener(new pressButtonListener());

		frame.getContentPane().add(BorderLayout.NORTH, p1);
		frame.getContentPane().add(BorderLayout.CENTER, p2);
		frame.getContentPane().add(BorderLayout.SOUTH, p3);

		frame.setSize(500, 500);
		int centerX = (int) ((dimension.getWidth() - frame.getWidth()) / 2);
		int centerY = (int) ((dimension.getHeight() - frame.getHeight()) / 2);

		frame.setJMenuBar(menuBar);
		// The level menu is created only when neither flag is set; later boards reuse the existing
		// menu object and only change its text.
		if ((HARD == false) && EASY == false) {
			level = new JMenu("Уровень сложности по умолчанию");
			HARD=false;
			EASY=true;
		}
		if (HARD == true) {
			EASY=false;
			level.setText("Уровень сложности-HARD");
		} 
		if(EASY == true) {
			HARD=false;
			level.setText("Уровень сложности-EASY");
		}

		menuBar.add(level);

		frame.setVisible(true);
		frame.setResizable(false);
		frame.setLocation(centerX, centerY);
		frame.pack();
	}

	/**
	 * Shows the end window through a delayed thread instead of at once.
	 */
	public void EndGame() {
		System.out.println("END the GAME");
		
		objGame.createAndStart("Thread #2");
		
	}

	/**
	 * Hard opponent: take the centre, else a random free corner early on, then block any triple
	 * where the user has two cells, else take the first free cell, and finally check for its own
	 * win. Example: the user clicks 0, the centre is free, so 4 is taken; lengths are then 1 and
	 * 1, so neither later block adds a move.
	 */
	public void SkyNetHard() {
		System.out.println("Уровень сложности - HARD");
		System.out.println("Обработка ходов SkyNet()HARD");
		System.out.println("****************************");

		int rand = arrayRand[(int) (Math.random() * arrayRand.length)];

		int countSkyNet = 0;
		// xAI is rebuilt on every turn as the cells whose text is not "X".
		if(xAI.size()>-1) {
			xAI.removeAll(xAI);
		}
		for (JButton cell : x) {
			if (cell.getText() != "X") {
				xAI.add(cell);
			}
		}

		// With fewer than 3 user moves, re-rolls until the chosen corner is unmarked.
		if (x.get(rand).getText().equals("X") && (arraySteps.length() < 3)) {
			while (x.get(rand).getText() == "X") {
				rand = arrayRand[(int) (Math.random() * arrayRand.length)];
			}
		}

		// The centre is tested on the first pass; if it is free it is taken and the loop ends.
		for (JButton j : xAI) {
			if (btn5.getText() == "X") {

				
			}

			else {

				btn5.setText("X");
				btn5.setFont(bigF);
				btn5.setEnabled(false);
				btn5.setForeground(Color.white);
				btn5.setBackground(Color.red);
				objGame.soundButtonSkyNet();
				if (hashSteps.add(btn5.getName())) {

					arrayStepsALL.append(btn5.getName());
					arrayStepsAI.append(btn5.getName());
				}
				System.out.println(
						"Стр =" + arraySteps + "|СтрAll=" + arrayStepsALL + "|СтрAI=" + arrayStepsAI);

				break;
			}
			// The random corner is used only while fewer than 3 moves are recorded in total.
			if (arrayStepsALL.length() >= 3) {

			} else {
				if (Integer.parseInt(j.getName()) == rand && j.getText() != "X") {
					System.out.println("arrayStepsALL.length()=" + arrayStepsALL.length());
					j.setText("X");
					j.setFont(bigF);
					j.setEnabled(false);
					j.setForeground(Color.white);
					j.setBackground(Color.red);
					objGame.soundButtonSkyNet();
					if (hashSteps.add(j.getName())) {
						arrayStepsALL.append(j.getName());
						arrayStepsAI.append(j.getName());
					}
					System.out.println("Стр =" + arraySteps + "|СтрAll=" + arrayStepsALL + "|СтрAI=" + arrayStepsAI);
					System.out.println("************1-й метод SkyNetHARD() пройден успешно*******");
					break;
				}
			}
		}

		System.out.println("1-й метод SkyNetHARD отработал");
		// Blocking pass: counts user moves in each triple, and at count 2 takes that triple's
		// first free cell, visiting xAI in board order.
		for (Variants2 v : Variants2.values()) {
			countSkyNet = 0;
			int x1 = v.getVariantsX();
			int y1 = v.getVariantsY();
			int z1 = v.getVariantsZ();
			for (int i = 0; i < arraySteps.length(); i++) {
				int s = Character.getNumericValue(arraySteps.charAt(i));
				if ((s == x1 || s == y1 || s == z1)) {
					countSkyNet++;
				}

				// "User ahead" limits the reply to one cell per turn; once a cell is added, the
				// lengths match and later checks do not fire. Example: user "01", algorithm "4",
				// and a triple holding 0, 1, 2 gets 2.
				if ((countSkyNet == 2) && arraySteps.length() > arrayStepsAI.length()) {
					
					System.out.println("*******************2 КРИТИЧНЫХ ХОДА*************************");
					System.out.println("x1=" + x1 + "|" + "y1=" + y1 + "|" + "z1=" + z1);

					for (JButton j : xAI) {
						if ((j.getName().equals(String.valueOf(x1))) && j.getText() != "X") {
							j.setText("X");
							j.setFont(bigF);
							j.setEnabled(false);
							j.setForeground(Color.white);
							j.setBackground(Color.red);
							objGame.soundButtonSkyNet();
							if (hashSteps.add(j.getName())) {
								arrayStepsALL.append(j.getName());
								arrayStepsAI.append(j.getName());
							}
							System.out.println("#1" + "Стр =" + arraySteps + "|СтрAll=" + arrayStepsALL + "|СтрAI="
									+ arrayStepsAI);
							break;
							
						}

						else if ((j.getName().equals(String.valueOf(y1))) && j.getText() != "X") {

							j.setText("X");
							j.setFont(bigF);
							j.setEnabled(false);
							j.setForeground(Color.white);
							j.setBackground(Color.red);
							objGame.soundButtonSkyNet();
							if (hashSteps.add(j.getName())) {
								arrayStepsALL.append(j.getName());
								arrayStepsAI.append(j.getName());
							}
							System.out.println("#2" + "Стр =" + arraySteps + "|СтрAll=" + arrayStepsALL + "|СтрAI="
									+ arrayStepsAI);
							break;
							
						} else if ((j.getName().equals(String.valueOf(z1))) && j.getText() != "X") {
							j.setText("X");
							j.setFont(bigF);
							j.setEnabled(false);
							j.setForeground(Color.white);
							j.setBackground(Color.red);
							objGame.soundButtonSkyNet();
							if (hashSteps.add(j.getName())) {
								arrayStepsALL.append(j.getName());
								arrayStepsAI.append(j.getName());
							}
							System.out.println("#3" + "Стр =" + arraySteps + "|СтрAll=" + arrayStepsALL + "|СтрAI="
									+ arrayStepsAI);
							break;
						
						}

					}

				}

			}
		}

		// Fallback pass: with the count tested after each character, it fires on the first user
		// move of any triple while the user is still ahead, taking the first cell in xAI.
		for (Variants2 v : Variants2.values()) {
			countSkyNet = 0;
			int x1 = v.getVariantsX();
			int y1 = v.getVariantsY();
			int z1 = v.getVariantsZ();
			for (int i = 0; i < arraySteps.length(); i++) {
				int s = Character.getNumericValue(arraySteps.charAt(i));
				if ((s == x1 || s == y1 || s == z1)) {

					countSkyNet++;

				}

				if ((countSkyNet < 2) && arraySteps.length() > arrayStepsAI.length()) {

					for (JButton j : xAI) {
						if (j.getName() != "X") {

							j.setText("X");
							j.setFont(bigF);
							j.setEnabled(false);
							j.setForeground(Color.white);
							j.setBackground(Color.red);
							objGame.soundButtonSkyNet();
							if (hashSteps.add(j.getName())) {
								arrayStepsALL.append(j.getName());
								arrayStepsAI.append(j.getName());
							}
							System.out.println("#<2#" + "Стр =" + arraySteps + "|СтрAll=" + arrayStepsALL + "|СтрAI="
									+ arrayStepsAI);
							break;
						}
					}
				}

			}

		}

		// Win check on the algorithm's own moves; three in one triple sets the result, locks the
		// board and starts the blink.
		for (Variants2 v : Variants2.values()) {
			countSkyNet = 0;
			int x1 = v.getVariantsX();
			int y1 = v.getVariantsY();
			int z1 = v.getVariantsZ();
			for (int i = 0; i < arrayStepsAI.length(); i++) {
				int s = Character.getNumericValue(arrayStepsAI.charAt(i));
				if ((s == x1 || s == y1 || s == z1)) {

					countSkyNet++;
				}
				if (countSkyNet == 3) {
					championUser = 0;
					X = x1;
					Y = y1;
					Z = z1;
					for (JButton j : x) {
						j.setEnabled(false);
					}
					System.out.println(
							"Вызвал SkyNetHARD() |Стр=" + arraySteps + "|СтрAI=" + arrayStepsAI);
					objGame.soundFail();
					objGame.BlinkButton();
					break;
				}

			}
		}

	}

	/**
	 * Easy opponent: take a random corner, fall back to the first cell in xAI while the user is
	 * ahead, then check for its own win.
	 */
	public void SkyNet() {
		System.out.println("Обработка ходов SkyNet()");
		System.out.println("****************************");

		int rand = arrayRand[(int) (Math.random() * arrayRand.length)];
		System.out.println("rand До =" + rand);
		int countSkyNet = 0;
		if(xAI.size()>-1) {
			xAI.removeAll(xAI);
		}
		for (JButton cell : x) {
			if (cell.getText() != "X") {
				xAI.add(cell);
			}
		}

		if (x.get(rand).getText().equals("X") && (arraySteps.length() < 3)) {
			while (x.get(rand).getText() == "X") {
				rand = arrayRand[(int) (Math.random() * arrayRand.length)];
			}
		}

		// Only the chosen corner index can be taken here; if no xAI cell has it, this turn places
		// nothing.
		for (JButton j : xAI) {

			System.out.println("rand После =" + rand);

			if (Integer.parseInt(j.getName()) == rand && j.getText() != "X") {

				j.setText("X");
				j.setFont(bigF);
				j.setEnabled(false);
				j.setForeground(Color.white);
				j.setBackground(Color.red);
				objGame.soundButtonSkyNet();
				if (hashSteps.add(j.getName())) {
					arrayStepsALL.append(j.getName());
					arrayStepsAI.append(j.getName());
				}
				System.out.println("Стр =" + arraySteps + "|СтрAll=" + arrayStepsALL + "|СтрAI=" + arrayStepsAI);
				System.out.println("************1-й метод SkyNet() пройден успешно*******");
				break;
			}
		}

		System.out.println("1-й метод SkyNet отработал");
		// Combines the fallback and the win check over the algorithm's moves.
		for (Variants2 v : Variants2.values()) {
			countSkyNet = 0;
			int x1 = v.getVariantsX();
			int y1 = v.getVariantsY();
			int z1 = v.getVariantsZ();
			// With arrayStepsAI empty this loop runs zero times, so neither the fallback nor the
			// win check acts until the algorithm has a move.
			for (int i = 0; i < arrayStepsAI.length(); i++) {
				int s = Character.getNumericValue(arrayStepsAI.charAt(i));
				if ((s == x1 || s == y1 || s == z1)) {

					countSkyNet++;
				}
				if ((countSkyNet < 3) && arraySteps.length() > arrayStepsAI.length()) {
					for (JButton j : xAI) {
						if (j.getName() != "X") {
							j.setText("X");
							j.setFont(bigF);
							j.setEnabled(false);
							j.setForeground(Color.white);
							j.setBackground(Color.red);
							objGame.soundButtonSkyNet();
							if (hashSteps.add(j.getName())) {
								arrayStepsALL.append(j.getName());
								arrayStepsAI.append(j.getName());
							}
							System.out.println("Стр =" + arraySteps + "|СтрAll=" + arrayStepsALL + "|СтрAI="
									+ arrayStepsAI);

							break;
						}
					}
				}
				if (countSkyNet == 3) {
					championUser = 0;
					X = x1;
					Y = y1;
					Z = z1;
					for (JButton j : x) {
						j.setEnabled(false);
					}
					System.out.println(
							"Вызвал SkyNet() |Стр=" + arraySteps + "|СтрAI=" + arrayStepsAI);
					objGame.soundFail();
					objGame.BlinkButton();
					break;
				}

			}
		}

	}

	/**
	 * Runs after each user click: records new user cells, checks for a user win, then a full
	 * board, and lets the selected opponent reply unless the user has won.
	 */
	public void AI() {
		System.out.println("Обработка ходов пользователя");
		System.out.println("****************************");
		countUser = 0;
		countVarUser = 0;

		// Cells already claimed by the algorithm are in hashSteps, so only newly clicked user
		// cells are appended here.
		for (JButton a : x) {
			if (a.getText() == "X") {
				if(hashSteps.add(a.getName())) {
					arraySteps.append(a.getName());
					arrayStepsALL.append(a.getName());
					
					
				}

				System.out.println("Ход №:" + countUser + "|Кнопка:" + a.getName() + "|arraySteps=" + arraySteps
						+ "|arrayStepsALL=" + arrayStepsALL);
				countUser++;
			}
		}

		// Each Variants2 constant supplies three cell indices; the user wins when all three are in
		// arraySteps.
		for (Variants2 v : Variants2.values()) {
			countVarUser = 0;
			int x0 = v.getVariantsX();
			int y0 = v.getVariantsY();
			int z0 = v.getVariantsZ();

			for (int i = 0; i < arraySteps.length(); i++) {
				int s = Character.getNumericValue(arraySteps.charAt(i));
				if ((s == x0 || s == y0 || s == z0)) {
					countVarUser++;
				}
			}
			if (countVarUser == 3){
				
				STOP=true;
				championUser = 1;
				X = x0;
				Y = y0;
				Z = z0;
				
				for (JButton j : x) {
					j.setEnabled(false);
				}
				System.out.println("Вызвал AI()");
				objGame.soundVictory();
				objGame.BlinkButton();
				break;
			}

		}

		// Nine recorded moves mean a full board; countVarUser here holds the count of the triple
		// where the loop stopped.
		if ((arrayStepsALL.length() == 9) && countVarUser != 3) {
			System.out.println("Вызвал ничью AI()");
			objGame.soundNull();
			championUser = -1;
			objGame.EndGame();
		}

		// STOP blocks a reply after a user win, so the board stays locked.
		if ((EASY && !STOP)) {
			objGame.SkyNet();
		}

		else if ((HARD && !STOP)) {
			objGame.SkyNetHard();
		}

	}

	/**
	 * Starts the blink thread and schedules the end window; both run at the same time.
	 */
	public void BlinkButton() {
		System.out.println("X=" + X + "|Y=" + Y + "|Z=" + Z);
		new sleep();
		objGame.EndGame();
	}

	/**
	 * Blinks the cells stored in X, Y and Z; the constructor starts its own thread at once.
	 */
	public class sleep implements Runnable {

		sleep() {
			Thread thrdSleep = new Thread(this);
			thrdSleep.start();
		}

		/**
		 * Five rounds in which each winning cell goes black for 50 ms and then stays yellow.
		 */
		public void run() {
			System.out.println("Запуск class sleep.run()");
			int count = 5;
			for (int i = 0; i < count; i++) {
				for (JButton j : x) {
					if (Integer.parseInt(j.getName()) == X || Integer.parseInt(j.getName()) == Y
							|| Integer.parseInt(j.getName()) == Z) {
						j.setBackground(Color.black);
						try {
							Thread.sleep(50);
						} catch (InterruptedException err) {
							err.printStackTrace();
						}
						j.setBackground(Color.yellow);
					}
				}

			}
		}
	}

	/**
	 * Runs aboutWindows on a new thread so its animation loop does not run on the menu's event
	 * thread.
	 */
	public class aboutW implements Runnable {
		aboutW() {
			Thread thrd2 = new Thread(this);
			thrd2.start();
		}

		public void run() {
			objGame.aboutWindows();
		}
	}

	/**
	 * The level items set the flags and the menu label, and the about item opens the animation
	 * window.
	 */
	public class menuListener implements ActionListener {

		public void actionPerformed(ActionEvent event) {
			if (hard == event.getSource()) {
				HARD = true;
				EASY = false;
				level.setText("Уровень сложности-HARD");

			} else if (easy == event.getSource()) {
				EASY = true;
				HARD = false;
				level.setText("Уровень сложности-EASY");

			} else if (aboutWindow == event.getSource()) {
				new aboutW();
			}

		}
	}

	/**
	 * Marks the clicked cell as the user's move and hands control to AI() on the same event.
	 */
	public class pressButtonListener implements ActionListener {
		
		public void actionPerformed(ActionEvent ev) {
			for (JButton a : x) {
				if (ev.getSource() == a) {
				
					a.setText("X");
					a.setFont(bigF);
					a.setEnabled(false);
					a.setForeground(Color.white);
					a.setBackground(Color.green);
					// Locks the level menu after the first move, so the difficulty can change only
					// between games.
					options.setEnabled(false);
					objGame.soundButtonUser();

				}
			}
			objGame.AI();
			

		}

	}
	/**
	 * Closes the rules window and builds the first board.
	 */
	public class GAME implements ActionListener{
		public void actionPerformed(ActionEvent event) {
			if(btnFirst == event.getSource()) {
				frame4.setVisible(false);
				frame4.dispose();
				objGame.game();
				
			}
		}
	}

}
