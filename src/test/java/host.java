import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

/**
 * The host's part, as IcedTea-Web or a browser plays it for the tests: the page's folder and
 * parameters, the streams it keeps, the pages it is asked to show and the clips it hands out.
 */
public class host implements AppletStub, AppletContext
{URL base;
 Hashtable params=new Hashtable(),streams=new Hashtable();
 Vector shown=new Vector(),clips=new Vector(),sounds=new Vector();

 /** The page's folder; parameters come as name, value pairs. */
 public host(File dir,String... nv) throws Exception
 {base=dir.toURI().toURL();
  // Arguments are read in pairs, so an odd count throws on the last name.
  for (int i=0;i<nv.length;i+=2) params.put(nv[i],nv[i+1]);
 }
 public host(String... nv) throws Exception
 {this(new File("src/main/applet"),nv);}

 /**
  * Starts the applet as the host does, behind the site lock: init, then the paints that run the
  * start-up phases. With park, a thread that never runs stands in for the game thread, and tick
  * drives the game.
  */
 public dogonmars start(boolean park)
 {dogonmars a=new dogonmars();
  a.setStub(this);
  a.setSize(400,320);
  a.init();
  // A thread that is never started stands in for the game thread, so only tick moves the game.
  if (park) a.sc.t=new Thread();
  // Test pages are local files, so phase 1 and a fresh avub are set by hand to pass the site lock.
  a.phase=1;a.bu=new avub(a);
  paint(a,4);
  return a;
 }
 public static void paint(dogonmars a,int n)
 {Graphics g=new BufferedImage(400,320,BufferedImage.TYPE_INT_RGB).getGraphics();
  for (int i=0;i<n;i++) a.paint(g);
 }
 /** Ticks as the game thread does, while play is on. */
 public static void tick(domCanvas c,int n)
 {for (int i=0;i<n && c.play;i++) {c.onTip();c.idle++;}}

 public boolean isActive(){return true;}
 public URL getDocumentBase(){return base;}
 public URL getCodeBase(){return base;}
 public String getParameter(String name){return (String) params.get(name);}
 public AppletContext getAppletContext(){return this;}
 public void appletResize(int w,int h){}

 public AudioClip getAudioClip(final URL u)
 {final AudioClip ac=Applet.newAudioClip(u);
  clips.addElement(u);
  return new AudioClip()
  {public void play(){sounds.addElement("play "+u.getPath());ac.play();}
   public void loop(){ac.loop();}
   public void stop(){sounds.addElement("stop "+u.getPath());ac.stop();}
  };
 }
 public Image getImage(URL u){return Toolkit.getDefaultToolkit().getImage(u);}
 public Applet getApplet(String name){return null;}
 public Enumeration getApplets(){return new Vector().elements();}
 public void showDocument(URL u){shown.addElement(u);}
 public void showDocument(URL u,String target){shown.addElement(u);}
 public void showStatus(String status){}
 public void setStream(String key,InputStream s){streams.put(key,s);}
 /** Keeps the stream whole, so each reader gets it from the start. */
 public InputStream getStream(String key)
 {InputStream s=(InputStream) streams.get(key);
  // reset rewinds a byte stream to its start, so a second load reads the same properties. A stream
  // that cannot reset is returned as it is.
  if (s!=null) try {s.reset();} catch (IOException e) {}
  return s;
 }
 public Iterator getStreamKeys(){return streams.keySet().iterator();}
}
