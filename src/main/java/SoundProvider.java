import java.applet.Applet;
import java.applet.AudioClip;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Sounds by name, each loaded from name+".au" beside the page; playing a name never loaded does
 * nothing.
 */
public class SoundProvider
{ private Applet a;
  private Hashtable hs=new Hashtable(10);

  public SoundProvider(Applet a){this.a=a;}
  public void addSound(String name)
  {AudioClip ac=a.getAudioClip(a.getDocumentBase(),name+".au");
   // A clip the host cannot supply is left out, so playing that name stays silent.
   if (ac!=null) hs.put(name,ac);
  }
  public void play(String name)
  {AudioClip ac=(AudioClip) hs.get(name);
   if (ac!=null) ac.play();
  }
  public void stop()
  {Enumeration e=hs.elements();
   while (e.hasMoreElements()) ((AudioClip) e.nextElement()).stop();
  }
}
