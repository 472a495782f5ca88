// Stand-in for the browser with the Java plug-in and for the page that embeds
// BottomMenu: it is not the real host. It starts the applet in a plain window,
// answers the page's <param>s, and stands for the page's JavaScript by printing
// and keeping each javascript: URL that the applet hands to showDocument.
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Image;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;

public class AppletHost implements AppletStub, AppletContext {

  static {
    // the plug-in knew the javascript: protocol; a plain JVM does not
    URL.setURLStreamHandlerFactory( protocol -> "javascript".equals( protocol ) ?
      new URLStreamHandler() {
        protected URLConnection openConnection( URL u ) { return null; }
      } : null );
  }

  final Map<String, String> params = new HashMap<>();
  final List<String> shown = new ArrayList<>();
  final BottomMenu applet = new BottomMenu();
  final JFrame frame = new JFrame( "BottomMenu" );

  AppletHost( String... nameValues ) {
    for ( String p : nameValues ) {
      String[] nv = p.split( "=", 2 );
      params.put( nv[0], nv[1] );
    }
    applet.setStub( this );
    applet.init();
    frame.setDefaultCloseOperation( JFrame.EXIT_ON_CLOSE );
    frame.add( applet );
    frame.setSize( 700, 80 );
    frame.setVisible( true );
    applet.start();
  }

  public static void main( String[] args ) {
    new AppletHost( args );
  }

  // AppletStub
  public boolean isActive() { return true; }
  /**
   * Here the document base is the working directory, not the page's URL.
   */
  public URL getDocumentBase() {
    try {
      return Paths.get( "" ).toAbsolutePath().toUri().toURL();
    } catch ( MalformedURLException e ) { throw new IllegalStateException( e ); }
  }
  public URL getCodeBase() {
    return BottomMenu.class.getProtectionDomain().getCodeSource().getLocation();
  }
  public String getParameter( String name ) { return params.get( name ); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize( int width, int height ) { }

  // AppletContext
  public void showDocument( URL url, String target ) {
    System.out.println( "page runs " + url + " in " + target );
    shown.add( url.toExternalForm() );
  }
  public void showDocument( URL url ) { showDocument( url, "_self" ); }
  public AudioClip getAudioClip( URL url ) { return null; }
  public Image getImage( URL url ) { return null; }
  public Applet getApplet( String name ) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.emptyEnumeration(); }
  public void showStatus( String status ) { }
  public void setStream( String key, InputStream stream ) { }
  public InputStream getStream( String key ) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
