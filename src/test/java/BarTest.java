/*
 * Checks the layout and colour of the applet's content pane; each test builds a new AppletHost
 * with the given parameters and inspects its components or background.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Component;
import java.awt.Window;
import java.util.Arrays;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class BarTest {
  private AppletHost host;

  @AfterEach
  void close() {
    // Disposes every window, host frames included, so none carries over into the next test.
    for ( Window w : Window.getWindows() ) w.dispose();
  }

  // the bar from left to right: each button's index, each separator's width
  private String bar( String... params ) {
    host = new AppletHost( params );
    StringBuilder sb = new StringBuilder();
    for ( Component c : host.applet.getContentPane().getComponents() )
      sb.append( c instanceof Canvas ? c.getWidth()
                 : Arrays.asList( host.applet.buttons ).indexOf( c ) ).append( ' ' );
    return sb.toString().trim();
  }

  @Test
  void buttonsAndGapsFollowTheParameters() {
    // With no parameters, button 3 is left out and a 45-wide gap follows button 2; ayuda=si with
    // instrucciones=no drops button 0 and adds button 3.
    assertEquals( "0 3 1 3 2 45 4 3 5 3 6", bar() );
    assertEquals( "1 3 2 45 3 3 4 3 5 3 6", bar( "ayuda=si", "instrucciones=no" ) );
  }

  @Test
  void backgroundInHexColoursTheBar() {
    bar( "background=ff8000" );
    assertEquals( new Color( 0xff8000 ), host.applet.getContentPane().getBackground() );
    bar( "background=naranja" );
    // A value that is not hex leaves the bar black.
    assertEquals( Color.black, host.applet.getContentPane().getBackground() );
  }
}
