/*
 * Image button that shows an information document when clicked. A source ending in .rtf, in any
 * case, gets a VentanaInformativa dialog built once in the constructor, sized 760 by 540 and
 * centred on the screen, and each click shows it again. Any other source opens through JavaScript
 * window.open in a browser pop-up named after the title and placed relative to the applet. All
 * dialogs share one JFrame owner.
 */
import java.applet.Applet;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;

class MenuButton extends JButton implements ActionListener {
  static final Dimension windowSize = new Dimension( 760, 540 );
  static final Color fgColor = Color.black;
  static final JFrame popUpF = new JFrame();
  static final Font fuente = new Font( "SansSerif", Font.BOLD, 12 );
  private VentanaInformativa infoWindow;
  private Applet applet;
  private String title;
  private String infoSource;
  private boolean own;
  private int left = 40;
  private int top  = 40;

  MenuButton( Applet applet, String title, Image image, String infoSource ) {
    super( new ImageIcon( image ) );
    this.applet = applet;
    this.title = title;
    this.infoSource = infoSource;
    setFont( fuente );
    setForeground( fgColor );
    own = infoSource.toLowerCase().endsWith(".rtf");
    if ( own ) {
      infoWindow = new VentanaInformativa( applet, popUpF, title, infoSource );
      infoWindow.setSize( windowSize );
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      infoWindow.setLocation( (screenSize.width - windowSize.width) / 2, (screenSize.height - windowSize.height) / 2 );
    }
    addActionListener( this );
  }

  public void actionPerformed( ActionEvent e ) {
    if ( own )
      infoWindow.setVisible( true );
    else {
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Point appletLocation = applet.getLocationOnScreen();
      // The pop-up sits 40 pixels right of the applet and 500 above it, kept on screen; an applet
      // at (100, 700) gives left 140 and top 200.
      left = appletLocation.x + 40;
      if ( left + 650 > screenSize.width )  
        left = screenSize.width - 650;
      top  = appletLocation.y - 500;
      if ( top < 0 ) top = 0;
      if ( left < 0 ) left = 0;
      String command = "window.open('"+jsString(infoSource)+"','"+jsString(title)+"',"+
        "'top="+top+",left="+left+",width=640,height=400,"+
        "toolbar=0,menubar=1,scrollbars=1,resizable=1,location=0,status=0');void(0);";
      BottomMenu.JavaScriptCall( applet, command );
    }
  }

  private static String jsString( String s ) {
    StringBuilder sb = new StringBuilder( s.length() );
    for ( int i = 0; i < s.length(); ++i ) {
      char c = s.charAt( i );
      if ( c < 0x20 || c > 0x7e || "\\'\"%<>&".indexOf( c ) >= 0 )
        sb.append( String.format( "\\u%04x", (int) c ) );
      else
        sb.append( c );
    }
    return sb.toString();
  }
}
