/*
 * Builds a left-aligned row of image buttons for an applet page, set up by applet parameters. init
 * reads the frame depth and background colour, loads seven images, creates the buttons and adds
 * the ones the parameters allow, with canvas gaps between them. The first three buttons handle
 * their own clicks. The last four are plain buttons whose clicks reach actionPerformed, which
 * turns them into JavaScript run in the enclosing page through JavaScriptCall, prefixed by
 * level_str so that page functions run in an ancestor frame.
 */
import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JApplet;
import javax.swing.JButton;

/**
 * This class builds a panel with a row of menu buttons.
 * The first buttons show information documents, the others
 * call JavaScript functions of the enclosing page.
 */
public class BottomMenu extends JApplet implements ActionListener {

  /**
   * title, defaultValue and imageName are parallel arrays indexed 0 to 6; each name in imageName
   * is both the image file stem under /images and the parameter that can override or hide that
   * button.
   */
  static final String title[] = { "Instrucciones", "Propósitos", "Sugerencias_didácticas", "", "" ,"" ,""};
  static final String defaultValue[] = { "docs/instrucciones.rtf", 
                                         "docs/proposito.rtf",
                                         "docs/sugerenciasDidacticas.rtf",
                                         "" ,
                                         "" ,
                                         "", 
                                         ""};
  static final String imageName[] = { "instrucciones", 
                                      "propositos", 
                                      "sugerencias",
                                      "ayuda", 
                                      "creditos", 
                                      "herramientas", 
                                      "cerrar"};

  JButton buttons[] = new JButton[imageName.length];
  /**
   * Indices of the four buttons whose clicks are handled by actionPerformed.
   */
  static final int ayuda = 3;
  static final int creditos = 4;
  static final int herramientas = 5;
  static final int cerrar = 6;

  private String level_str = "parent.parent.";

  private Color background = Color.black; 

  public void init() {
    // A level of 2 gives "parent.parent.", and 0 or a negative level gives an empty prefix, so the
    // functions run in the applet's own window.
    if ( getParameter("level") != null ) {
      try {
        int level = Integer.parseInt( getParameter("level") );
        level_str = "";
        // construct a string containing as many "parent."s as the level
        while ( level>0 ) { level_str += "parent."; -- level;}
      } catch (NumberFormatException e) {
        // if the parameter is not an integer, parent.
        level_str = "parent.";
      }
    }
    if ( getParameter("background") != null ) {
      try {
        // Parsed as hexadecimal RGB, so "ff0000" gives red; a value that cannot be parsed keeps
        // black.
        int c = Integer.parseInt( getParameter("background"), 16);
        background = new Color( c );
      } catch (NumberFormatException e ) { }
    }

    setBackground( background );

    Image[] images = new Image[ imageName.length ];
    MediaTracker tracker = new MediaTracker( this );
    // Each image is waited for before the next is requested; a failed load is only printed.
    for ( int i=0; i<imageName.length; ++i ) try {
      images[i] = Toolkit.getDefaultToolkit().getImage(getClass().getResource("/images/" + imageName[i] + ".png"));
      tracker.addImage( images[i], i );
      tracker.waitForID( i );
    } catch (Exception ex) { ex.printStackTrace(); }
    for ( int i=0; i<imageName.length; ++i ) {
      buttons[i] = new MenuButton( this,
                                   title[i],
                                   images[i],
                                   getValue( imageName[i], 
                                   defaultValue[i] ) );
      buttons[i].setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
    // The four page buttons are replaced by plain image buttons, whose clicks are wired to this
    // applet in the layout loop below.
    buttons[ayuda] = new JButton( new ImageIcon(images[ayuda]) );
    buttons[ayuda].setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

    buttons[creditos] = new JButton( new ImageIcon(images[creditos]) );
    buttons[creditos].setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

    buttons[herramientas] = new JButton( new ImageIcon(images[herramientas]) );
    buttons[herramientas].setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));

    buttons[cerrar] = new JButton( new ImageIcon(images[cerrar]) );
    buttons[cerrar].setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));    
    
    Container cp = getContentPane();
    cp.setBackground( background );
    FlowLayout layout = new FlowLayout( FlowLayout.LEFT, 0, 0);
    cp.setLayout( layout );
    boolean someButtonAdded = false;
    boolean firstPageButton = true;
    // Buttons 0 to 4 are dropped when their parameter is "no", help is also dropped when its
    // parameter is missing or empty, and tools and close are always shown.
    for ( int i=0; i<imageName.length; ++i ) {
      boolean show = true;
      if ( i < herramientas &&
           "no".equals( getParameter( imageName[i] ) ) )
        show = false;
      if ( i == ayuda &&
           ( getParameter( imageName[i] ) == null ||
             getParameter( imageName[i] ).length() == 0 ) )
        show = false;
      if ( i >= herramientas ) show = true;
      if ( show ) {
        // Each shown button after the first gets a 3-pixel gap, except the first shown page
        // button, which gets 45 pixels; with all buttons shown the gaps are 3, 3, 45, 3, 3, 3.
        if ( i > 0 && someButtonAdded ) {
          Canvas separator = new Canvas();
          int separator_width = 3;
          if ( i >= ayuda && firstPageButton )
            separator_width = 45;
          separator.setSize( separator_width, 22 );
          separator.setBackground(background);
          cp.add(separator);
        }
        buttons[i].setBackground(background);
        buttons[i].setMargin( new Insets(0,0,0,0) );
        buttons[i].setBorder(null);
        buttons[i].setBorderPainted(false);
        if ( i >= ayuda ) {
          buttons[i].addActionListener( this );
          firstPageButton = false;
        }
        cp.add( buttons[i] );
        someButtonAdded = true;
      }
    }
  }

  public String getValue( String parameterName, String defaultValue ) {
    String value = getParameter( parameterName );
    if ( value == null || value.length() == 0 )
      value = defaultValue;
    return value;
  }

  public void actionPerformed( ActionEvent e ) {
    if ( e.getSource() == buttons[ayuda] ||
         e.getSource() == buttons[creditos] ) {
      // Help is centred horizontally near the top of the screen, and credits open above the
      // applet; on a screen 1280 pixels wide help gets left (1280 - 710) / 2 = 285, and credits
      // for an applet at y 300 get top -220, which is clamped to 0.
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Point location = getLocationOnScreen();
      int width = 710;
      int left  = 0;
      if ( e.getSource() == buttons[creditos] )
        left = location.x + 5;
      else left = (screenSize.width - width) / 2;
      if ( left + width > screenSize.width )
        left = screenSize.width - width;
      int top   = 0;
      if ( e.getSource() == buttons[creditos] )
        top  = location.y - 520;
      else top = 40;
      if ( top <  0 )  top = 0;
      if ( left < 0 )  left = 0;
      // Help and credits share this name, so the browser reuses one pop-up for both.
      String windowName = "filename"; // window with the same name
      String page = e.getSource() == buttons[creditos] ? "creditos" : "ayuda";
      String command = "window.open('../../"+page+".html','"+windowName+"',"+
        "'top="+top+",left="+left+",width=700,height=490,"+
        "toolbar=0,menubar=0,scrollbars=1,resizable=1,location=0,status=0');void(0);";
      JavaScriptCall( this, command );
    }
    else if ( e.getSource() == buttons[herramientas] )
      JavaScriptCall( this, level_str+"mostrarBarra('si')");
    else if ( e.getSource() == buttons[cerrar] )
      JavaScriptCall( this, level_str+"cerrar()" );
  }

  /**
   * Runs command by asking the applet context to show a javascript: URL in the applet's own frame;
   * if the URL cannot be built, the exception is printed and nothing runs.
   */
  public static void JavaScriptCall( Applet applet, String command ) {
    try {
      String urlString = "javascript:" + command;
      URL url = new URL( urlString );
      System.out.println( url.toExternalForm() );
      applet.getAppletContext().showDocument( url, "_self" );
    } catch ( MalformedURLException mue ) { System.out.println(mue); }
  }

}
