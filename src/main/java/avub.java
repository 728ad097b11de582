import java.applet.Applet;
import java.net.URL;

/**
 * The game site's side: the applet runs only from a page of the site, and reports new best scores
 * to it.
 */
public class avub
{ static final String SITE="gamesite.example";
  private Applet a;

  public avub(Applet a){this.a=a;}
  /**
   * True only when the page comes from the site or one of its subdomains.
   */
  public boolean verif()
  {String h=a.getDocumentBase().getHost().toLowerCase();
   // The leading dot keeps a host such as notgamesite.example from passing.
   return h.equals(SITE)||h.endsWith("."+SITE);
  }
  /**
   * Asks the host to show the site's page for a new best; a failure is only logged.
   */
  public void updateBest(int best,int level)
  {try {a.getAppletContext().showDocument(new URL(a.getDocumentBase(),"best?score="+best+"&level="+level));}
   catch (Exception e) {System.out.println("updateBest : "+e);}
  }
}
