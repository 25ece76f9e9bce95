package app.wiring;


/**
 * The parts of DependencyProvider left out of the build, moved here unchanged (see README): branches only libraries used, whose types exist only under invented names
 */
final class DependencyProviderLibraryBranches {

            case 0:
                // With selector 0 the providers must yield executor, client, store and guard, in
                // that order.
                result = new ChatDependencies(
                        (Executor) firstProvider.get(),
                        (Client) secondProvider.get(),
                        (ItemActionListener) thirdProvider.get(),
                        (SyncGuard) fourthProvider.get());
                break;
}
