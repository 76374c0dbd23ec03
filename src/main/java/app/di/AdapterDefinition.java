package app.di;

import android.content.Context;

import app.adapter.DownloadsAdapter;
import app.viewmodel.MainViewModel;

import l.q.a.p_2;
import l.q.b.j_2;
import l.q.b.k_2;
import l.q.b.q;

public final class AdapterDefinition extends k_2 implements p_2 {
  public static final AdapterDefinition INSTANCE = new AdapterDefinition();
  public AdapterDefinition() {
    super(2);
  }

  @Override
  public Object i(Object receiverObject, Object paramsObject) {
    o.a.c.o.a receiver = (o.a.c.o.a) receiverObject;
    o.a.c.l.a it = (o.a.c.l.a) paramsObject;
    j_2.f(receiver, "$receiver");
    j_2.f(it, "it");

    // The adapter gets the view model resolved by type, so a MainViewModel must be resolvable
    // before any adapter is built.
    MainViewModel viewModel = (MainViewModel) receiver.b(q.a(MainViewModel.class), null, null);
    Context context = (Context) receiver.b(q.a(Context.class), null, null);
    return new DownloadsAdapter(viewModel, context);

  }
}
