import java.applet.Applet;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Properties;

/**
 * Properties that the host keeps for the page, as the stream its AppletContext holds under KEY.
 * load and save throw when the host keeps nothing or refuses.
 */
public class Cookies extends Properties
{ static final String KEY="dogonmars";

  public void load(Applet a) throws Exception
  {load(a.getAppletContext().getStream(KEY));}
  public void save(Applet a) throws Exception
  {ByteArrayOutputStream bo=new ByteArrayOutputStream();
   // The table is written to memory first because the host keeps an input stream under KEY, not a
   // writer.
   store(bo,null);
   a.getAppletContext().setStream(KEY,new ByteArrayInputStream(bo.toByteArray()));
  }
}
