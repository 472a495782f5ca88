/*
 * Dialog that shows a read-only HTML or RTF document in a scrolling text pane, with a Cerrar
 * button that only hides it so the same dialog can be shown again. The constructor builds the
 * layout and then loads the document through setInfoSource, which turns the name into a URL and
 * passes it to setURL to pick the editor kit and read the content.
 */
import java.applet.Applet;
import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.InputStream;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.text.html.HTMLEditorKit;
import javax.swing.text.rtf.RTFEditorKit;

class VentanaInformativa extends JDialog implements ActionListener {
  private JTextPane area;
  VentanaInformativa( Applet applet, JFrame parent, String titulo, String fuente ) {
    super( parent, titulo );
    getContentPane().setLayout( new BorderLayout() );
    area = new JTextPane();
    area.setEditable( false );
    JScrollPane scroll = new JScrollPane( area );
    getContentPane().add( scroll, BorderLayout.CENTER );      
    JPanel boton = new JPanel( new FlowLayout() );
    JButton cerrar = new JButton( "Cerrar" );
    cerrar.addActionListener( this );
    boton.add( cerrar );
    getContentPane().add( boton, BorderLayout.PAGE_END );
    pack();
    setInfoSource( applet, fuente );
  }

  void setInfoSource( Applet applet, String filename ) {
    filename = replaceSpaceCode( filename );
    if ( filename == null || filename.length() == 0 ||
         filename.equalsIgnoreCase("no") ) {
      return;
    }
    // The name is tried against the page's document base first; if building that URL or loading
    // from it fails, the code base is tried, and a second failure is only printed.
    try {
      setURL( new URL( applet.getDocumentBase(), filename ) );
    } catch (Exception e) {
      try {
        setURL( new URL( applet.getCodeBase(), filename ) );
      } catch (Exception ex) {
        if ( ! "no".equalsIgnoreCase( filename ) ) 
          System.out.println( filename + " not found" );
      }
    }
  }

  /**
   * Only %20 is decoded, so "docs/mi%20texto.rtf" becomes "docs/mi texto.rtf" and other escapes
   * stay as they are.
   */
  String replaceSpaceCode( String filename ) {
    String s = filename;
    int i;
    while ( ( i = s.indexOf( "%20" ) ) >= 0 ) {
      s = s.substring( 0, i ) + " " + s.substring( i + 3, s.length() );
    }
    return s;
  }

  void setURL( URL url ) throws Exception {
    String urlString = url.toExternalForm();
    // The kit is chosen by suffix alone: .html or .htm, in any case, is HTML, and everything else
    // is read as RTF.
    boolean isHTML = 
      urlString.toLowerCase().endsWith(".html") ||
      urlString.toLowerCase().endsWith(".htm");

    if (isHTML) {
      area.setEditorKit( new HTMLEditorKit() );
      area.setDocument( area.getStyledDocument() );
      area.setPage( url );
    }
    else {
      area.setEditorKit( new RTFEditorKit() );
      area.setDocument( area.getStyledDocument() );
      // The RTF is inserted at offset 0 of the pane's document and the stream is closed
      // afterwards; any read error propagates to setInfoSource.
      try ( InputStream in = url.openStream() ) {
        area.getEditorKit().read( in, area.getDocument(), 0 );
      }
    }
  }

  public void actionPerformed( ActionEvent e ) {
    setVisible( false );
  }
}
