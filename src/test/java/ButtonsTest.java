/*
 * Clicks the applet's buttons in a fresh AppletHost and checks the result. RTF documents appear as
 * plain text in a VentanaInformativa carrying their title, and a document absent beside the page
 * is read from beside the compiled classes. Other sources, help, credits, tools and closing become
 * javascript: URLs that the host records in order, and the level parameter sets how many parent
 * steps those page calls take.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

class ButtonsTest {
  private AppletHost host;

  @AfterEach
  void close() {
    for ( Window w : Window.getWindows() ) w.dispose();
  }

  private void click( int button, String... params ) {
    host = new AppletHost( params );
    // doClick runs the button's listeners on this thread before returning, so the assertions that
    // follow see their effect.
    host.applet.buttons[button].doClick();
  }

  // the shown VentanaInformativa with that title
  private static VentanaInformativa shown( String title ) {
    for ( Window w : Window.getWindows() )
      if ( w instanceof VentanaInformativa && w.isVisible() && title.equals( ( (VentanaInformativa) w ).getTitle() ) )
        return (VentanaInformativa) w;
    // A null here makes text throw, failing the test.
    return null;
  }

  private static String text( VentanaInformativa w ) throws Exception {
    // Assumes the window's first component is a scroll pane whose view is the JTextPane holding
    // the document.
    JTextPane area = (JTextPane) ( (JScrollPane) w.getContentPane().getComponent( 0 ) ).getViewport().getView();
    return area.getDocument().getText( 0, area.getDocument().getLength() );
  }

  @Test
  void rtfDocumentOpensInItsWindowAndCerrarHidesIt() throws Exception {
    click( 0 );
    VentanaInformativa w = shown( "Instrucciones" );
    assertTrue( text( w ).contains( "Lee con atención cada actividad" ) );
    ( (JButton) ( (JPanel) w.getContentPane().getComponent( 1 ) ).getComponent( 0 ) ).doClick();
    assertFalse( w.isVisible() );
  }

  @Test
  void missingDocumentIsReportedAndLeavesTheWindowEmpty() throws Exception {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    // The applet reports a missing document on System.out, so it is captured here and restored in
    // finally even if the click throws.
    System.setOut( new PrintStream( printed, true ) );
    try {
      click( 1, "propositos=docs/no%20existe.rtf" );
    } finally { System.setOut( out ); }
    // The %20 in the parameter appears as a space, so the name is decoded before it is reported.
    assertTrue( printed.toString().contains( "docs/no existe.rtf not found" ) );
    assertEquals( "", text( shown( "Propósitos" ) ) );
  }

  @Test
  void documentNotBesideThePageIsReadBesideTheCode() throws Exception {
    Path doc = Paths.get( BottomMenu.class.getProtectionDomain().getCodeSource().getLocation().toURI() ).resolve( "mi guia.rtf" );
    // The RTF escape \'ed stands for í, so the text pane should show Guía.
    Files.write( doc, "{\\rtf1\\ansi Gu\\'eda del maestro\\par}".getBytes( StandardCharsets.US_ASCII ) );
    try {
      click( 2, "sugerencias=mi%20guia.rtf" );
    } finally { Files.delete( doc ); }
    assertTrue( text( shown( "Sugerencias_didácticas" ) ).contains( "Guía del maestro" ) );
  }

  @Test
  void otherSourceIsOpenedByThePage() {
    click( 1, "propositos=guia.html" );
    assertTrue( host.shown.get( 0 ).startsWith( "javascript:window.open('guia.html','Prop\\u00f3sitos','top=" ) );
  }

  @Test
  void ayudaAndCreditosOpenTheirPages() {
    click( BottomMenu.ayuda, "ayuda=si" );
    host.applet.buttons[BottomMenu.creditos].doClick();
    assertTrue( host.shown.get( 0 ).startsWith( "javascript:window.open('../../ayuda.html','filename','top=" ) );
    assertTrue( host.shown.get( 1 ).startsWith( "javascript:window.open('../../creditos.html','filename','top=" ) );
  }

  // what Herramientas and then Cerrar ask the page to run
  private String pageCalls( String... params ) {
    click( BottomMenu.herramientas, params );
    host.applet.buttons[BottomMenu.cerrar].doClick();
    return String.join( " ", host.shown );
  }

  @Test
  void herramientasAndCerrarCallThePageAtItsLevel() {
    assertEquals( "javascript:parent.parent.mostrarBarra('si') javascript:parent.parent.cerrar()", pageCalls() );
    assertEquals( "javascript:parent.mostrarBarra('si') javascript:parent.cerrar()", pageCalls( "level=1" ) );
    // A non-numeric level gives the same one-parent calls as level=1, whereas no level gives two.
    assertEquals( "javascript:parent.mostrarBarra('si') javascript:parent.cerrar()", pageCalls( "level=uno" ) );
  }
}
